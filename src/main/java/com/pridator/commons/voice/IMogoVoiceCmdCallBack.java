package com.pridator.commons.voice;

/**
 * What AIAssist reports back. Every method has an empty default, so a listener overrides only
 * what it needs. Called on the main thread.
 */
public interface IMogoVoiceCmdCallBack {

    /**
     * A phrase of a command registered with registerUnWakeupCommand was heard.
     *
     * @param cmd the command key given at registration
     */
    default void onCmdSelected(String cmd) {
    }

    /**
     * A confirming answer to a question of speakQAndACmd was heard.
     *
     * @param speakText the question
     */
    default void onCmdAction(String speakText) {
    }

    /**
     * A refusing answer to a question of speakQAndACmd was heard.
     *
     * @param speakText the question
     */
    default void onCmdCancel(String speakText) {
    }

    /**
     * The voice assistant finished speaking the text.
     */
    default void onSpeakEnd(String speakText) {
    }

    /**
     * The same end of speech, with the id the text was spoken under.
     */
    default void onTTSEnd(String ttsID, String text) {
    }

    /**
     * No answer to a question of speakQAndACmd came in time.
     */
    default void onSpeakSelectTimeOut(String speakText) {
    }
}
