package com.zaltatro.manager.system.volume;

import com.zaltatro.manager.listener.OnListener;
import com.zaltatro.manager.system.thrpart.nwd.NWDSettingService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car's volume (0..100), kept by the car's settings service through {@link NWDSettingService}:
 * its changes reach the registered listeners. Without the service the volume reads 0 and settings
 * are dropped (the service client's not-connected path).
 */
public class VolumeModel implements IVolumeModel {

    public static final int MIN = 0;
    public static final int MAX = 100;

    private final NWDSettingService mService;
    private final List<OnListener.OnChangedListener<Integer>> mListeners = new CopyOnWriteArrayList<>();

    public VolumeModel(NWDSettingService service) {
        mService = service;
        mService.setOnVolumeListener(volume -> {
            for (OnListener.OnChangedListener<Integer> listener : mListeners) {
                listener.onChanged(volume);
            }
        });
    }

    public void registerOnChangedListener(OnListener.OnChangedListener<Integer> listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterOnChangedListener(OnListener.OnChangedListener<Integer> listener) {
        mListeners.remove(listener);
    }

    @Override
    public int getVolume() {
        return mService.getVolume();
    }

    @Override
    public void setVolume(int volume) {
        mService.setVolume(Math.max(MIN, Math.min(MAX, volume)));
    }

    /**
     * The flag (e.g. {@link #FLAG_SHOW_IU}) is for the car's own volume UI, which the settings
     * service shows by itself.
     */
    @Override
    public void setVolume(int volume, int flag) {
        setVolume(volume);
    }
}
