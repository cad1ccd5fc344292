package com.pridator.commons.voice;

/**
 * How a text to speak treats the speech already playing.
 */
public enum VoicePreemptType {
    /**
     * Stops what is playing or queued and speaks at once.
     */
    PREEMPT_TYPE_IMMEADIATELY,
    /**
     * Waits until what is playing has finished.
     */
    PREEMPT_TYPE_NEXT
}
