package com.zaltatro.manager.audio;

import com.zaltatro.manager.system.thrpart.nwd.NWDSettingService;

/**
 * The car's audio: muting goes to the car's settings service.
 */
public final class ZDAudioManager {

    private static final ZDAudioManager INSTANCE = new ZDAudioManager();

    public static ZDAudioManager getInstance() {
        return INSTANCE;
    }

    private ZDAudioManager() {
    }

    public void setMute(boolean mute) {
        NWDSettingService.getInstance().setVomueMute(mute);
    }
}
