/*
 * Speaks a piece of text and stops playback.
 */
package com.pridator.utils.tts;

public interface TTSPlayer {

    public void speakTTS(String text);

    public void stop();
}
