/*
 * Joins the intent and voice-command callbacks for listeners passed to
 * VoiceUtil.registerViewVoice.
 */
package com.pridator.chat.voice;

import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.service.intent.IMogoIntentListener;

public interface ChatViewVoiceListener extends IMogoIntentListener , IMogoVoiceCmdCallBack {
}
