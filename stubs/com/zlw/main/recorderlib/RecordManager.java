/*
 * Stand-in for ZlwAudioRecorder's RecordManager (not served here). There is no microphone in this host: it keeps the
 * recorder's state and calls its listeners like the library (IDLE -> RECORDING <-> PAUSE -> STOP -> FINISH), and on
 * stop hands the recording file (created in the record directory, named as the library names it) to the result
 * listener; no audio is captured, so the file holds no frames.
 */
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private RecordConfig config = new RecordConfig();
    private RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private File current;
    private RecordResultListener resultListener;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void start() {
        if (state != RecordHelper.RecordState.IDLE && state != RecordHelper.RecordState.FINISH
                && state != RecordHelper.RecordState.STOP) {
            return;
        }
        File dir = new File(config.getRecordDir());
        String name = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        current = new File(dir, "record_" + name + config.getFormat().getExtension());
        try {
            if (!dir.exists() && !dir.mkdirs() || !current.exists() && !current.createNewFile()) {
                fail("cannot create " + current);
                return;
            }
        } catch (IOException | SecurityException e) {
            fail(e.toString());
            return;
        }
        setState(RecordHelper.RecordState.RECORDING);
        if (soundSizeListener != null) {
            soundSizeListener.onSoundSize(0);
        }
    }

    public void pause() {
        if (state == RecordHelper.RecordState.RECORDING) {
            setState(RecordHelper.RecordState.PAUSE);
        }
    }

    public void resume() {
        if (state == RecordHelper.RecordState.PAUSE) {
            setState(RecordHelper.RecordState.RECORDING);
        }
    }

    public void stop() {
        if (state != RecordHelper.RecordState.RECORDING && state != RecordHelper.RecordState.PAUSE) {
            return;
        }
        setState(RecordHelper.RecordState.STOP);
        File done = current;
        current = null;
        setState(RecordHelper.RecordState.FINISH);
        if (resultListener != null) {
            resultListener.onResult(done);
        }
        state = RecordHelper.RecordState.IDLE;
    }

    private void fail(String error) {
        state = RecordHelper.RecordState.IDLE;
        if (stateListener != null) {
            stateListener.onError(error);
        }
    }

    private void setState(RecordHelper.RecordState next) {
        state = next;
        if (stateListener != null) {
            stateListener.onStateChange(next);
        }
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }
}
