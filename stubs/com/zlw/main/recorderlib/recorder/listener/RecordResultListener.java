/*
 * Stand-in for ZlwAudioRecorder's RecordResultListener (not served here).
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordResultListener {
    void onResult(java.io.File result);
}
