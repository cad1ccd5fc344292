/*
 * Tracks whether the car is parked or driving from the speed of the latest location and notifies
 * registered listeners on each transition. All state is static: the first getInstance call creates
 * the singleton and starts a Handler loop that re-evaluates every 5 seconds, and addCarTrajectory
 * stores a new location and evaluates at once. A speed of 0 must be seen on more than two
 * evaluations before a stop is reported, a speed above 3 reports driving at once, and speeds in
 * between change nothing. Because the state starts as parked, the first fast reading produces a
 * stop-to-driving event.
 */
package com.pridator.module.v2x.alarm;

import android.os.Handler;

import com.pridator.module.v2x.listener.CarStatusListener;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.utils.logger.Logger;

import java.util.HashMap;

public class V2XCalculateServer {
    private static final String TAG = "V2XCalculateServer";
    private static V2XCalculateServer mV2XCalculateServer;

    private static MogoLocation mCurrentLocation;

    /**
     * Starting as parked means no stop event can fire until driving has been seen.
     */
    private static boolean mIsPark = true;

    /**
     * Counts zero-speed evaluations while driving, and is reset by any speed above 3.
     */
    private static int mNoDriveCount = 0;

    /**
     * Listeners are keyed, so adding a second listener with the same key replaces the first.
     */
    private static HashMap<String, CarStatusListener> mCarStatusListener = new HashMap<>();

    private static Handler refreshHandler;
    private static Runnable refreshRunnable;
    private static final int refreshTime = 5 * 1000;

    private V2XCalculateServer() {
    }

    public static V2XCalculateServer getInstance() {
        synchronized (V2XCalculateServer.class) {
            synchronized (V2XCalculateServer.class) {
                if (mV2XCalculateServer == null) {
                    mV2XCalculateServer = new V2XCalculateServer();
                    if (refreshHandler == null) {
                        // A Handler built with no Looper argument binds to the calling thread's
                        // looper, so the first getInstance call must come from a looper thread.
                        refreshHandler = new Handler();
                    }
                    if (refreshRunnable == null) {
                        refreshRunnable = new Runnable() {
                            @Override
                            public void run() {
                                calculateCarStatus();
                                // The task reschedules itself, so the timer keeps running with no
                                // way to stop it in this class.
                                refreshHandler.postDelayed(this, refreshTime);
                            }
                        };
                    }
                    // The loop is started only when the singleton is first created.
                    refreshHandler.post(refreshRunnable);
                }
            }
            return mV2XCalculateServer;
        }
    }

    public void addCarStatusListener(String key, CarStatusListener carStatusListener) {
        if (mCarStatusListener == null) {
            mCarStatusListener = new HashMap<>();
        }
        mCarStatusListener.put(key, carStatusListener);
    }

    public void removeCarStatusListener(String key) {
        if (mCarStatusListener != null) {
            mCarStatusListener.remove(key);
        }
    }

    public void addCarTrajectory(MogoLocation carLocation) {
        // The timer also evaluates this stored location, so a final speed-0 fix counts up on its
        // own: one count now and two more on ticks about 5 s apart, and the third count fires the
        // stop.
        V2XCalculateServer.mCurrentLocation = carLocation;

        calculateCarStatus();
    }

    private static void calculateCarStatus() {
        if (mCurrentLocation == null) {
            return;
        }
        if (mCurrentLocation.getSpeed() == 0) {
            if (!mIsPark) {
                mNoDriveCount++;
                // The third consecutive zero evaluation (count 3 > 2) reports the stop once,
                // because the parked flag then blocks further increments.
                if (mNoDriveCount > 2) {
                    if (mCarStatusListener == null) {
                        return;
                    }
                    Logger.d("V2X_UI", "车辆状态：车辆从 行驶->停止");
                    mIsPark = true;
                    for (CarStatusListener listener : mCarStatusListener.values()) {
                        listener.onCarDriving2Stop(mCurrentLocation);
                    }
                }
            }
        } else if (mCurrentLocation.getSpeed() > 3) {
            mNoDriveCount = 0;
            if (mIsPark) {
                if (mCarStatusListener == null) {
                    return;
                }
                Logger.d("V2X_UI", "车辆状态：车辆从 停止->行驶");
                mIsPark = false;
                for (CarStatusListener listener : mCarStatusListener.values()) {
                    listener.onCarStop2Driving(mCurrentLocation);
                }
            }
        }
    }
}
