package com.pridator.base.services.locationinfo;

import android.content.Context;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.service.locationinfo.IMogoLocationInfoService;
import com.pridator.service.map.location.MogoLocation;
import com.zaltatro.locupload.LocUploadConfig;
import com.zaltatro.locupload.LocUploadManager;
import com.zaltatro.locupload.location.LocationDelegateManager;
import com.zaltatro.locupload.location.LocationServiceProvider;

/**
 * The car's location report (loaded by name by MogoLocationInfoService, route /locationinfo/api),
 * on locupload: the fixes handed in through {@link #provideLocation} are its location source, and
 * start/stop run the upload.
 */
public final class MogoLocationInfoServices extends LocationServiceProvider implements IMogoLocationInfoService {

    private static volatile MogoLocationInfoServices sInstance;

    /** The last fix handed in; read by the upload's sampling thread. */
    private volatile MogoLocation mLocation;

    public static MogoLocationInfoServices getInstance() {
        if (sInstance == null) {
            synchronized (MogoLocationInfoServices.class) {
                if (sInstance == null) {
                    sInstance = new MogoLocationInfoServices();
                }
            }
        }
        return sInstance;
    }

    private MogoLocationInfoServices() {
    }

    @Override
    public void init(Context context) {
        LocUploadConfig.instance()
                .setContext(context.getApplicationContext())
                .setAppId(DebugConfig.getSocketAppId())
                .setLoggable(DebugConfig.isDebug());
        LocationDelegateManager.getInstance().register(this);
    }

    @Override
    public void start() {
        LocUploadManager.getInstance().startUpload();
    }

    @Override
    public void stop() {
        LocUploadManager.getInstance().stopUpload();
    }

    @Override
    public void provideLocation(MogoLocation location) {
        if (location != null) {
            mLocation = location;
        }
    }

    // ILocation: the last fix handed in (zeros and nulls before the first one).

    @Override
    public int getLocType() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getLocType();
    }

    @Override
    public int getGpsAccuracyStatus() {
        return 0;
    }

    @Override
    public float getBearing() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getBearing();
    }

    @Override
    public float getAccuracy() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getAccuracy();
    }

    @Override
    public float getSpeed() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getSpeed();
    }

    @Override
    public double getAltitude() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getAltitude();
    }

    @Override
    public double getLatitude() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getLatitude();
    }

    @Override
    public double getLongitude() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getLongitude();
    }

    @Override
    public String getAdCode() {
        MogoLocation l = mLocation;
        return l == null ? null : l.getAdCode();
    }

    @Override
    public String getCityCode() {
        MogoLocation l = mLocation;
        return l == null ? null : l.getCityCode();
    }

    @Override
    public String getCityName() {
        MogoLocation l = mLocation;
        return l == null ? null : l.getCityName();
    }

    @Override
    public long getTime() {
        MogoLocation l = mLocation;
        return l == null ? 0 : l.getTime();
    }

    @Override
    public String getProvider() {
        MogoLocation l = mLocation;
        return l == null ? null : l.getProvider();
    }

    @Override
    public int getSatellites() {
        return 0;
    }

    @Override
    public int getCarStatus() {
        return 0;
    }
}
