package com.zaltatro.auto.micstrategy;

import android.content.Context;

/**
 * Controls access to microphone issue.</p>
 * It controls the application's behavior in response to Microphone loss due to other application,
 * such as a phone app, taking over Microphone access.</p>
 * <p>Use {@link #getInstance(Context)} method to obtain an instance of the class.</p>
 */
public abstract class MicStrategyManager {
    /**
     * Used to identify the result of a request to mic focus.
     */
    public static final int GAIN = 1;
    /**
     * Indicates a loss of mic focus to a request with a higher priority.
     */
    public static final int TEMP_LOSS = -1;
    /**
     * Indicates a loss of mic focus.
     */
    public static final int LOSS = -2;


    public static final int VOICE_PRIORITY = 0;
    public static final int MEDIA_PRIORITY = 10;
    public static final int VOIP_PRIORITY = 20;
    public static final int PHONE_PRIORITY = 30;

    private static MicStrategyManager INSTANCE = null;
    private static Object lock = new Object();

    /**
     * Get instance of {@link MicStrategyManager} class.
     *
     * @param context Need context to create a MicStrategyManager object
     * @return instance of {@link MicStrategyManager} class
     */
    public static MicStrategyManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    INSTANCE = new MicStrategyManagerImpl(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Request the permission to use audio device mic.
     *
     * @param listener listener to listen Mic Focus's changes
     */
    public abstract void requestMicFocus(int priority, MicFocusListener listener);

    public abstract void requestMicFocus(MicFocusListener listener);

    /**
     * Add Listener Mic Focus changed.
     *
     * @param listener mic focus change listener
     */
    public abstract void addMicFocusListener(MicFocusListener listener);

    /**
     * Remove Listener Mic Focus changed.
     *
     * @param listener mic focus change listener
     */
    public abstract void removeMicFocusListener(MicFocusListener listener);

    /**
     * Remove the permission to use audio device mic.
     */
    public abstract void abandonMicFocus();

    public abstract boolean findMicFocus(int priority);

    public abstract int getCurrentPriority();

    /**
     * Interface for notifying changes in the mic focus.
     */
    public interface MicFocusListener {
        /**
         * Called on the listener to notify if the mic focus have changed.
         * @param focusChange mic strategy mode
         */
        void onMicFocuschanged(int focusChange);
    }
}
