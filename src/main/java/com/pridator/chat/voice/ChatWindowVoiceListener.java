/*
 * Joins the intent and voice-command callbacks that ChatWindowManager implements for incoming
 * calls.
 */
package com.pridator.chat.voice;

import com.pridator.commons.voice.IMogoVoiceCmdCallBack;
import com.pridator.service.intent.IMogoIntentListener;

public interface ChatWindowVoiceListener extends IMogoIntentListener , IMogoVoiceCmdCallBack {
}
