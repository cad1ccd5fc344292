/*
 * Keeps a process-wide table of on/off visibility flags, one per V2XStatusDescriptor, and notifies
 * that descriptor's listeners each time a flag is set. Every setter follows the same order: store
 * the new value, call the descriptor's listeners synchronously on the calling thread, then record
 * the modifier string that made the change. Getters read the table and fall back to false for a
 * descriptor that was never set. All three maps are static, so every instance shares one state,
 * including the one ARouter builds for its route path. The two POI setters also push a combined
 * flag to the status manager obtained from V2XServiceManager.
 */
package com.pridator.module.v2x.manager.impl;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.manager.IMoGoV2XStatusChangedListener;
import com.pridator.module.v2x.manager.IMoGoV2XStatusManager;
import com.pridator.module.v2x.manager.V2XStatusDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Route(path = "/v2xStatusManager/api")
public class MoGoV2XStatusManager implements IMoGoV2XStatusManager {
    private static final String TAG = "MoGoV2XStatusManager";

    /**
     * Holds the last value written for each descriptor. ConcurrentHashMap rejects null keys and
     * values, so every entry present is a real Boolean.
     */
    private static final Map<V2XStatusDescriptor, Boolean> mStatus = new ConcurrentHashMap<>();
    /**
     * Holds the listeners for each descriptor in registration order. Each inner list is a plain
     * ArrayList created on that descriptor's first registration.
     */
    private static final Map<V2XStatusDescriptor, List<IMoGoV2XStatusChangedListener>> mListeners = new ConcurrentHashMap<>();
    /**
     * Keeps only the latest modifier per descriptor, so a later set overwrites the earlier name.
     */
    private static final Map<V2XStatusDescriptor, String> mModifier = new ConcurrentHashMap<>();

    @Override
    public void init(Context context) {

    }

    /**
     * Maps a missing entry to false, so before any setter has run, every is...Show getter returns
     * false instead of unboxing null.
     */
    private boolean get_bool_val(V2XStatusDescriptor descriptor) {
        Boolean result = mStatus.get(descriptor);
        return result == null ? false : result;
    }

    @Override
    public boolean isRoadEventPOIShow() {
        return get_bool_val(V2XStatusDescriptor.RoadEventPOI_UI);
    }

    @Override
    public boolean isRoadEventButtonShow() {
        return get_bool_val(V2XStatusDescriptor.RoadEventButton_UI);
    }

    @Override
    public boolean isRoadEventWindowShow() {
        return get_bool_val(V2XStatusDescriptor.RoadEventWindow_UI);
    }

    @Override
    public boolean isRoadLiveCarWindowShow() {
        return get_bool_val(V2XStatusDescriptor.RoadLiveCarWindow_UI);
    }

    @Override
    public boolean isOtherSeekHelpWindowShow() {
        return get_bool_val(V2XStatusDescriptor.OtherSeekHelpWindow_UI);
    }

    @Override
    public boolean isMeSeekHelpButtonShow() {
        return get_bool_val(V2XStatusDescriptor.MeSeekHelpButton_UI);
    }

    @Override
    public boolean isOtherSeekHelpPOIShow() {
        return get_bool_val(V2XStatusDescriptor.OtherSeekHelpPOI_UI);
    }

    @Override
    public boolean isV2XAnimationShow() {
        return get_bool_val(V2XStatusDescriptor.V2XAnimationWindow_UI);
    }

    @Override
    public boolean isLeftLiveVideoShow() {
        return get_bool_val(V2XStatusDescriptor.LiveCarWindow_UI);
    }

    @Override
    public boolean isPushWindowShow() {
        return get_bool_val(V2XStatusDescriptor.PushWindow_UI);
    }

    @Override
    public boolean isPushPOIShow() {
        return get_bool_val(V2XStatusDescriptor.PushWindowPOI_UI);
    }

    @Override
    public boolean isFatigueDrivingWindowShow() {
        return get_bool_val(V2XStatusDescriptor.FatigueDrivingWindow_UI);
    }

    @Override
    public boolean isEventPanelWindowShow() {
        return get_bool_val(V2XStatusDescriptor.EventPanelWindow_UI);
    }

    /**
     * The combined flag reads the other POI's stored value before this descriptor's own value is
     * stored. Example: road-event POI true, other POI false, call with false: the flag sent is
     * false || false = false, and only then is the map updated.
     */
    @Override
    public void setRoadEventPOIShow(String modifier, boolean show) {
        // Of these setters, only this one and setOtherSeekHelpPOIShow forward to the shared
        // "V2X_UI" flag. Both write the same key, so the flag stays true while either POI is
        // shown.
        V2XServiceManager.getMoGoStatusManager().setV2XUIShow("V2X_UI", show || isOtherSeekHelpPOIShow());
        // The value is stored before listeners run, so a listener that calls isRoadEventPOIShow
        // from inside onStatusChanged already sees the new value.
        mStatus.put(V2XStatusDescriptor.RoadEventPOI_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.RoadEventPOI_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventPOI_UI);
    }

    /**
     * Runs the same store, notify and record steps as the other setters, without touching the
     * shared V2X_UI flag.
     */
    @Override
    public void setRoadEventButtonShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadEventButton_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.RoadEventButton_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventButton_UI);
    }

    @Override
    public void setRoadEventWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadEventWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.RoadEventWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.RoadEventWindow_UI);
    }

    @Override
    public void setRoadLiveCarWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.RoadLiveCarWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.RoadLiveCarWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.RoadLiveCarWindow_UI);
    }

    @Override
    public void setOtherSeekHelpWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.OtherSeekHelpWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.OtherSeekHelpWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.OtherSeekHelpWindow_UI);
    }

    @Override
    public void setMeSeekHelpButtonShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.MeSeekHelpButton_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.MeSeekHelpButton_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.MeSeekHelpButton_UI);
    }

    /**
     * Mirrors setRoadEventPOIShow. The flag is show || the current road-event POI state, and it is
     * sent before this POI's own value is stored.
     */
    @Override
    public void setOtherSeekHelpPOIShow(String modifier, boolean show) {
        V2XServiceManager.getMoGoStatusManager().setV2XUIShow("V2X_UI", show || isRoadEventPOIShow());
        mStatus.put(V2XStatusDescriptor.OtherSeekHelpPOI_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.OtherSeekHelpPOI_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.OtherSeekHelpPOI_UI);
    }

    @Override
    public void setV2XAnimationWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.V2XAnimationWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.V2XAnimationWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.V2XAnimationWindow_UI);
    }

    @Override
    public void setLiveCarWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.LiveCarWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.LiveCarWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.LiveCarWindow_UI);
    }

    @Override
    public void setPushWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.PushWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.PushWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.PushWindow_UI);
    }

    @Override
    public void setPushPOIShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.PushWindowPOI_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.PushWindowPOI_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.PushWindowPOI_UI);
    }

    @Override
    public void setFatigueDrivingWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.FatigueDrivingWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.FatigueDrivingWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.FatigueDrivingWindow_UI);
    }

    @Override
    public void setEventPanelWindowShow(String modifier, boolean show) {
        mStatus.put(V2XStatusDescriptor.EventPanelWindow_UI, show);
        this.invokeStatusChangedListener(V2XStatusDescriptor.EventPanelWindow_UI, show);
        this.recordStatusModifier(modifier, V2XStatusDescriptor.EventPanelWindow_UI);
    }

    /**
     * The modifier argument is not used here. A null listener or descriptor returns without any
     * change. Duplicates are not filtered: registering the same listener twice adds it twice, so
     * it then gets two onStatusChanged calls per set.
     */
    @Override
    public void registerStatusChangedListener(String modifier, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener) {
        if (listener == null || descriptor == null) {
            return;
        }
        // Creates the descriptor's list lazily on its first registration.
        if (!mListeners.containsKey(descriptor)) {
            mListeners.put(descriptor, new ArrayList<>());
        }
        if (mListeners.get(descriptor) == null) {
            mListeners.put(descriptor, new ArrayList<>());
        }
        List<IMoGoV2XStatusChangedListener> list = mListeners.get(descriptor);
        if (list != null) {
            list.add(listener);
        }
    }

    /**
     * Removes only the first matching occurrence (ArrayList.remove(Object)), so a listener
     * registered twice needs two calls to be removed. A descriptor with no list is a no-op. A null
     * descriptor makes ConcurrentHashMap.get throw NullPointerException, whereas register returns
     * quietly.
     */
    @Override
    public void unregisterStatusChangedListener(String modifier, V2XStatusDescriptor descriptor, IMoGoV2XStatusChangedListener listener) {
        List<IMoGoV2XStatusChangedListener> list = mListeners.get(descriptor);
        if (list != null) {
            list.remove(listener);
        }
    }

    /**
     * Fires on every set, even when the value does not change. Example: setting true twice in a
     * row notifies each listener twice. With no listeners for the descriptor, nothing happens.
     */
    private void invokeStatusChangedListener(V2XStatusDescriptor descriptor, boolean show) {
        if (mListeners.containsKey(descriptor)) {
            List<IMoGoV2XStatusChangedListener> list = mListeners.get(descriptor);
            if (list != null) {
                for (IMoGoV2XStatusChangedListener listener : list) {
                    if (listener != null) {
                        listener.onStatusChanged(descriptor, show);
                    }
                }
            }
        }
    }

    /**
     * ConcurrentHashMap.put throws NullPointerException for a null modifier. Because this runs
     * last, the flag and the listeners already reflect the change when that happens.
     */
    private void recordStatusModifier(String modifier, V2XStatusDescriptor descriptor) {
        mModifier.put(descriptor, modifier);
    }
}
