/*
 * Stand-in for ZlwAudioRecorder's RecordHelper (not served here): only its RecordState enum.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {
    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
