package com.zaltatro.manager.system;

import android.content.Context;

import com.zaltatro.manager.system.thrpart.nwd.NWDSettingService;
import com.zaltatro.manager.system.volume.VolumeModel;

/**
 * The car's setting models by name ({@link #MODEL_VOLUME}), on the car's settings service, which is
 * bound on first use.
 */
public final class CarSettingManager {

    public static final String MODEL_VOLUME = "volumeModel";

    private static volatile CarSettingManager sInstance;

    private final VolumeModel mVolumeModel;

    public static CarSettingManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CarSettingManager.class) {
                if (sInstance == null) {
                    sInstance = new CarSettingManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private CarSettingManager(Context context) {
        NWDSettingService service = NWDSettingService.getInstance();
        service.init(context);
        mVolumeModel = new VolumeModel(service);
    }

    /**
     * The model of that name, or null for an unknown name.
     */
    public Object getModel(String name) {
        return MODEL_VOLUME.equals(name) ? mVolumeModel : null;
    }
}
