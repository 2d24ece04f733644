package com.bravaren.lingyang.speech;

/**
 * 语音合成回调的标记接口
 */
public interface SpeechEventMarker {

}
