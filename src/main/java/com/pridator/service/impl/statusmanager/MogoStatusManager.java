/*
 * Holds boolean UI and app states keyed by StatusDescriptor in static maps, so every instance
 * shares them, and notifies listeners registered for a key. Most setters store the value, call
 * that key's listeners on the calling thread, then record the caller name as the key's last
 * modifier. A key that was never set reads as false. Sticky listeners can receive the current
 * value at the moment they register.
 */
package com.pridator.service.impl.statusmanager;

import android.content.Context;

import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.statusmanager.IMogoStickyStatusChangedListener;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.utils.logger.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MogoStatusManager implements IMogoStatusManager {

    private static final String TAG = "MogoStatusManager";

    /**
     * Entries are only overwritten, never removed, so once set a key stays present; a key with no
     * entry reads as false.
     */
    private static final Map<StatusDescriptor, Boolean> mStatus = new ConcurrentHashMap<>();
    /**
     * One copy-on-write list per key, created at the first registration for that key and kept even
     * after it empties.
     */
    private static final Map<StatusDescriptor, List<IMogoStatusChangedListener>> mListeners = new ConcurrentHashMap<>();
    /**
     * Last caller name for each key; it is only written here. ConcurrentHashMap rejects a null
     * value, so a null caller throws, after the value has been stored and listeners notified.
     */
    private static final Map<StatusDescriptor, String> mModifier = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isVoiceShow() {
        return get_bool_val(StatusDescriptor.VOICE_UI);
    }

    @Override
    public boolean isV2XShow() {
        return get_bool_val(StatusDescriptor.V2X_UI);
    }

    @Override
    public boolean isAccOn() {
        return get_bool_val(StatusDescriptor.ACC_STATUS);
    }

    /**
     * Read-and-clear: after setUserInteractionStatus(caller, true, ...) the first call returns
     * true and the next returns false. The reset in finally notifies no listener and leaves
     * mModifier unchanged.
     */
    @Override
    public boolean isUserInteracted() {
        try {
            return get_bool_val(StatusDescriptor.USER_INTERACTED);
        } catch (Exception e) {
            return false;
        } finally {
            mStatus.put(StatusDescriptor.USER_INTERACTED, false);
        }
    }

    @Override
    public boolean isSearchUIShow() {
        return get_bool_val(StatusDescriptor.SEARCH_UI);
    }

    @Override
    public boolean isMainPageOnResume() {
        return get_bool_val(StatusDescriptor.MAIN_PAGE_RESUME);
    }

    @Override
    public boolean isMapLoaded() {
        return get_bool_val(StatusDescriptor.MAP_LOADED);
    }

    @Override
    public boolean isAIAssistReady() {
        return get_bool_val(StatusDescriptor.AI_ASSIST_READY);
    }

    @Override
    public boolean isSeekHelping() {
        return get_bool_val(StatusDescriptor.SEEK_HELPING);
    }

    @Override
    public boolean isDisplayOverview() {
        return get_bool_val(StatusDescriptor.DISPLAY_OVERVIEW);
    }

    @Override
    public boolean isUploading() {
        return get_bool_val(StatusDescriptor.UPLOADING);
    }

    @Override
    public boolean isMainPageLaunched() {
        return get_bool_val(StatusDescriptor.MAIN_PAGE_CREATED);
    }

    @Override
    public boolean isRecording() {
        return get_bool_val(StatusDescriptor.IS_RECORDING);
    }

    @Override
    public boolean isPlaying() {
        return get_bool_val(StatusDescriptor.IS_PLAYING);
    }

    @Override
    public boolean isSplashShow() {
        return get_bool_val(StatusDescriptor.SPLASH);
    }

    @Override
    public boolean isGuideShow() {
        return get_bool_val(StatusDescriptor.GUIDE);
    }

    @Override
    public void setGuideShow(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.GUIDE, show);
    }

    /**
     * A missing entry comes back as null and is treated as false rather than unboxed.
     */
    private boolean get_bool_val(StatusDescriptor key) {
        Boolean value = mStatus.get(key);
        if (value == null) {
            return false;
        }
        return value;
    }

    @Override
    public void setVoiceUIShow(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.VOICE_UI, show);
    }

    @Override
    public void setV2XUIShow(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.V2X_UI, show);
    }

    @Override
    public void setAccStatus(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.ACC_STATUS, show);
    }

    /**
     * Unlike doSetStatus, listeners hear about the change only when isSyn is true; the value and
     * the modifier are recorded either way.
     */
    @Override
    public void setUserInteractionStatus(String showCaller, boolean show, boolean isSyn) {
        Logger.d(TAG, "setUserInteractionStatus handler = %s, status = %s, callback = %s",
                showCaller, show, isSyn);
        mStatus.put(StatusDescriptor.USER_INTERACTED, show);
        if (isSyn) {
            invokeStatusChangedListener(StatusDescriptor.USER_INTERACTED, show);
        }
        recordStatusModifier(showCaller, StatusDescriptor.USER_INTERACTED);
    }

    @Override
    public void setSearchUIShow(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.SEARCH_UI, show);
    }

    @Override
    public void setMainPageResumeStatus(String showCaller, boolean show) {
        // Listeners run synchronously inside doSetStatus, so the logged time covers the whole
        // notification round.
        long startTime = System.currentTimeMillis();
        doSetStatus(showCaller, StatusDescriptor.MAIN_PAGE_RESUME, show);
        Logger.i(TAG, "setMainPageResumeStatus " + show + " cost " + (System.currentTimeMillis() - startTime) + "ms");
    }

    @Override
    public void setAIAssistReady(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.AI_ASSIST_READY, show);
    }

    @Override
    public void setSeekHelping(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.SEEK_HELPING, show);
    }

    @Override
    public void setDisplayOverview(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.DISPLAY_OVERVIEW, show);
    }

    @Override
    public void setUploadingStatus(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.UPLOADING, show);
    }

    @Override
    public void setMainPageLaunchedStatus(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.MAIN_PAGE_CREATED, show);
    }

    @Override
    public void setMapLoadStatus(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.MAP_LOADED, show);
    }

    @Override
    public void setIsRecording(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.IS_RECORDING, show);
    }

    @Override
    public void setIsPlaying(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.IS_PLAYING, show);
    }

    /**
     * No getter here reads IS_CLOSE_DIALOG, USER_CHANGED or QUICK_NAV_SETTING; their changes reach
     * other code only through listeners, including sticky registration.
     */
    @Override
    public void setIsCloseDialog(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.IS_CLOSE_DIALOG, show);
    }

    @Override
    public void setUserInfoChanged(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.USER_CHANGED, show);
    }

    @Override
    public void setQuickNavSettingChanged(String showCaller, boolean show) {
        doSetStatus(showCaller, StatusDescriptor.QUICK_NAV_SETTING, show);
    }

    /**
     * Storing before notifying means a listener that reads the getter inside its callback sees the
     * new value; during setMapLoadStatus("x", true), isMapLoaded() already returns true. Listeners
     * are called even when the value did not change.
     */
    private void doSetStatus(String showCaller, StatusDescriptor key, boolean value) {
        mStatus.put(key, value);
        invokeStatusChangedListener(key, value);
        recordStatusModifier(showCaller, key);
    }

    /**
     * A key with no list, or with an empty one, notifies nobody.
     */
    private void invokeStatusChangedListener(StatusDescriptor key, boolean value) {
        List<IMogoStatusChangedListener> listeners = mListeners.get(key);
        if (listeners != null && listeners.size() > 0) {
            // Delivery iterates over a snapshot (the lists are copy-on-write), so a listener may
            // register or unregister during its callback without affecting this round.
            for (IMogoStatusChangedListener listener : listeners) {
                if (listener != null) {
                    listener.onStatusChanged(key, value);
                }
            }
        }
    }

    private void recordStatusModifier(String showCaller, StatusDescriptor key) {
        mModifier.put(key, showCaller);
    }

    @Override
    public void registerStatusChangedListener(String showCaller, StatusDescriptor key, IMogoStatusChangedListener listener) {
        if (listener == null || key == null) {
            return;
        }
        // The lock makes check-then-put atomic, so two first registrations for the same key cannot
        // each create a list and lose one listener. add appends without a duplicate check, so a
        // listener registered twice receives two callbacks.
        synchronized (mListeners) {
            if (!mListeners.containsKey(key)) {
                mListeners.put(key, new CopyOnWriteArrayList<IMogoStatusChangedListener>());
            }
        }
        mListeners.get(key).add(listener);

        // Only a sticky listener that asks for this key, and only when the key has been set at
        // least once, gets the current value right away on the registering thread. A key that was
        // never set gives no callback rather than false.
        if (listener instanceof IMogoStickyStatusChangedListener) {
            if (((IMogoStickyStatusChangedListener) listener).requestStickyStatus(key)) {
                Boolean status = mStatus.get(key);
                if (status != null) {
                    listener.onStatusChanged(key, get_bool_val(key));
                }
            }
        }
    }

    @Override
    public void unregisterStatusChangedListener(String showCaller, StatusDescriptor key, IMogoStatusChangedListener listener) {
        // A key with no list is ignored. remove uses equals and drops only the first occurrence,
        // so a listener registered twice stays registered once.
        if (mListeners.get(key) != null) {
            mListeners.get(key).remove(listener);
        }
    }
}
