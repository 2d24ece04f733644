/*
 * Declares the media operations an implementation must supply: start and stop media, mute, set the
 * speaker and mode, handle Bluetooth media, and send one DTMF character.
 */
package com.calbevex.voice.media;

public abstract interface MediaLauncher
{
    public abstract void bluetoothMedia();

    public abstract boolean muteMedia(boolean paramBoolean);

    public abstract boolean sendDTMF(char paramChar);

    public abstract void setMode(boolean paramBoolean);

    public abstract void setSpeaker(boolean paramBoolean);

    public abstract int speakerMedia(int paramInt);

    public abstract boolean startMedia();

    public abstract boolean stopMedia();
}
