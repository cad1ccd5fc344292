/*
 * Stand-in for ZlwAudioRecorder's RecordSoundSizeListener (not served here).
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
