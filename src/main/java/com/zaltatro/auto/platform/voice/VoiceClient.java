package com.zaltatro.auto.platform.voice;

import android.content.Context;

import com.pridator.commons.voice.AIAssist;
import com.pridator.commons.voice.IMogoVoiceCmdCallBack;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A module's client of the car's voice assistant: the app's {@link AIAssist}, with the custom
 * wake-up commands of this client answered through its one {@link VoiceCmdCallBack}.
 */
public class VoiceClient {

    /**
     * Hears which of this client's custom commands was spoken, and the phrase.
     */
    public interface VoiceCmdCallBack {
        void onCustomCmd(String customType, String cmd);
    }

    private final AIAssist mAssist;
    private final Map<String, IMogoVoiceCmdCallBack> mCommands = new LinkedHashMap<>();
    private volatile VoiceCmdCallBack mCallBack;

    public VoiceClient(Context context) {
        mAssist = AIAssist.getInstance(context);
    }

    public void setCallBack(VoiceCmdCallBack callBack) {
        mCallBack = callBack;
    }

    public void speakDefault(String text) {
        mAssist.speakTTSVoice(text);
    }

    public synchronized void registerCustomWakeupCmd(final String customType, String[] words) {
        unRegisterCustomWakeupCmd(customType);
        IMogoVoiceCmdCallBack command = new IMogoVoiceCmdCallBack() {
            @Override
            public void onCmdSelected(String cmd) {
                VoiceCmdCallBack callBack = mCallBack;
                if (callBack != null) {
                    callBack.onCustomCmd(customType, cmd);
                }
            }
        };
        mCommands.put(customType, command);
        mAssist.registerUnWakeupCommand(customType, words, command);
    }

    public synchronized void unRegisterCustomWakeupCmd(String customType) {
        IMogoVoiceCmdCallBack command = mCommands.remove(customType);
        if (command != null) {
            mAssist.unregisterUnWakeupCommand(customType, command);
        }
    }

    /**
     * Drops this client's commands and callback (the assistant itself stays for the app).
     */
    public synchronized void release() {
        for (String customType : mCommands.keySet().toArray(new String[0])) {
            unRegisterCustomWakeupCmd(customType);
        }
        mCallBack = null;
    }
}
