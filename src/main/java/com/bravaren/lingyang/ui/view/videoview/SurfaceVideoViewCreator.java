/*
 * Playback is gated by two flags, playing (requested) and surfaceReady (surface exists); open runs
 * from play, surfaceCreated or onResume, and only starts a player when both hold, so whichever
 * comes last begins playback. Every route ends in openPath, which drops any old MediaPlayer and
 * prepares a new one asynchronously; onPrepared then hides the thumbnail, seeks to the saved
 * position and starts. Pausing or losing the surface saves the position and releases the player
 * but leaves playing set, so a later resume or new surface reopens it. The download thread touches
 * no fields and hands its result back through surfaceView.post.
 */
package com.bravaren.lingyang.ui.view.videoview;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravaren.lingyang.common.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Puts a video surface with a thumbnail over it into a container and plays one video there. The
 * subclass names the video and its size; the activity forwards its key events and lifecycle.
 * A remote video is first downloaded to a cache file when the cache is in use, else streamed.
 * The thumbnail shows until playback starts and again when it ends; tapping it plays.
 */
public abstract class SurfaceVideoViewCreator implements SurfaceHolder.Callback, View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "SurfaceVideoViewCreator";
    /**
     * When true, openPath logs each source it opens and the position it will resume from.
     */
    public boolean debugModel;
    private boolean useCache;
    private final SurfaceView surfaceView;
    private final ImageView thumbView;
    private MediaPlayer player;
    /**
     * MediaPlayer needs the holder's surface, so open waits for this flag, which surfaceCreated
     * sets and surfaceDestroyed clears.
     */
    private boolean surfaceReady;
    /** Playback was asked for (autoplay or a tap) and has not ended. */
    private boolean playing;
    /**
     * Saved position in milliseconds, used by onPrepared as the seek target; completion resets it
     * to 0.
     */
    private int position;
    /**
     * Stops a second download of the video while one is running; cleared on the main thread when
     * the thread finishes.
     */
    private boolean downloading;

    public SurfaceVideoViewCreator(Activity activity, ViewGroup container) {
        FrameLayout frame = new FrameLayout(activity);
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(this);
        thumbView = new ImageView(activity);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setOnClickListener(this);
        frame.addView(surfaceView);
        frame.addView(thumbView);
        container.addView(frame, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The subclass hooks read its own fields, which are set only after this constructor.
        container.post(new Runnable() {
            @Override
            public void run() {
                setup();
            }
        });
    }

    protected abstract boolean setAutoPlay();

    protected abstract boolean isLocalPlay();

    protected abstract String getVideoPath();

    /** Cache file for a remote video; null uses one in the app's cache directory. */
    protected abstract String getSecondVideoCachePath();

    /** Surface size in px; 0 fills the container. */
    protected abstract int getSurfaceWidth();

    protected abstract int getSurfaceHeight();

    protected abstract Activity getActivity();

    protected abstract void setThumbImage(ImageView iv);

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    /**
     * A size of 0 or less becomes MATCH_PARENT: width 640 and height 0 give a 640 px wide,
     * full-height surface centered in the frame. The thumbnail gets a copy of the same params so
     * it covers exactly the surface.
     */
    private void setup() {
        int width = getSurfaceWidth();
        int height = getSurfaceHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        surfaceView.setLayoutParams(params);
        thumbView.setLayoutParams(new FrameLayout.LayoutParams(params));
        setThumbImage(thumbView);
        if (setAutoPlay()) {
            play();
        }
    }

    /**
     * Without a surface this only records the request; surfaceCreated opens the video later.
     */
    private void play() {
        playing = true;
        if (surfaceReady) {
            open();
        }
    }

    private void open() {
        final String path = getVideoPath();
        if (path == null) {
            return;
        }
        // Local files, and remote ones with the cache off, are opened straight from the path.
        if (isLocalPlay() || !useCache) {
            openPath(path);
            return;
        }
        String cachePath = getSecondVideoCachePath();
        final File cache = cachePath != null ? new File(cachePath)
                : new File(getActivity().getCacheDir(), "video_" + Integer.toHexString(path.hashCode()));
        if (cache.exists()) {
            openPath(cache.getPath());
            return;
        }
        if (downloading) {
            return;
        }
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Data goes to a .part file that is renamed only after a complete read, so a
                // partial download never passes the exists check above.
                File part = new File(cache.getPath() + ".part");
                boolean ok = false;
                try (InputStream in = new URL(path).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (Exception e) {
                    AppLog.error(TAG, "cache download failed: " + e);
                }
                // A failed download falls back to streaming the remote file.
                final String source = ok && part.renameTo(cache) ? cache.getPath() : path;
                surfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        // During the download playback may have been stopped, the surface lost or
                        // a player already started; opening only when all three checks pass avoids
                        // replacing a live player.
                        if (playing && surfaceReady && player == null) {
                            openPath(source);
                        }
                    }
                });
            }
        }).start();
    }

    private void openPath(String path) {
        // Releasing first keeps at most one MediaPlayer; prepare and completion events come back
        // to this object.
        release();
        if (debugModel) {
            AppLog.debug(TAG, "play " + path + " from " + position);
        }
        try {
            player = new MediaPlayer();
            player.setDisplay(surfaceView.getHolder());
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            AppLog.error(TAG, "cannot play " + path + ": " + e);
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        thumbView.setVisibility(View.GONE);
        // A position of 0 plays from the start without seeking.
        if (position > 0) {
            mp.seekTo(position);
        }
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing playing keeps onResume from restarting a finished video; the thumbnail returns
        // so a tap replays from 0, and the next openPath releases this player.
        playing = false;
        position = 0;
        thumbView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        play();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (playing) {
            open();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onPause saves the position and releases the player while playing stays set, so the next
        // surfaceCreated reopens and resumes there.
        surfaceReady = false;
        onPause();
    }

    /** Back stops playback at once, before the activity closes. */
    public void onKeyEvent(KeyEvent event) {
        // Only the key-down of Back counts; clearing playing keeps later lifecycle calls from
        // reopening, and the position is not saved.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            playing = false;
            release();
        }
    }

    /** Remembers where playback was, so onResume goes on from there. */
    public void onPause() {
        if (player != null) {
            // The position is saved only while playback is wanted; after completion it stays 0.
            if (playing) {
                position = player.getCurrentPosition();
            }
            release();
        }
    }

    public void onResume() {
        // The player check keeps a resume during playback from opening the video a second time.
        if (playing && surfaceReady && player == null) {
            open();
        }
    }

    public void onDestroy() {
        // Clearing playing also stops a download that finishes later from opening, since its
        // posted check fails.
        playing = false;
        release();
        surfaceView.getHolder().removeCallback(this);
    }
}
