/*
 * Computes a compass heading in degrees from the accelerometer and magnetic field sensors. A
 * lazily created singleton registers one listener for both sensors at UI rate. Each sensor event
 * stores that sensor's latest values and recomputes the heading, which getOrientation returns. The
 * heading stays 0 until both sensors have reported at least once. The context must be obtainable
 * from V2XServiceManager when getInstance is first called; any setup exception is only printed.
 */
package com.pridator.module.v2x;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.mitador.analytics.utils.Logger;

public class MySensorManager {
    private static final String TAG = "MySensorManager";

    /**
     * Heading in degrees, written from the sensor callback and read by getOrientation.
     */
    float mOrientation;
    /**
     * 方向角的旋转偏移量，结果超过360度时减去360
     */
    float mRotation = 0.0f;

    private float[] accelerometerValues;
    private float[] magneticFieldValues;

    Sensor accelerometer;
    Sensor magnetic;

    static SensorManager mSensorManager;

    private static MySensorManager mMySensorManager;

    public synchronized static MySensorManager getInstance() {
        if (mMySensorManager == null) {
            mMySensorManager = new MySensorManager();
            // init runs inside the synchronized method, so the listeners are registered once, by
            // whichever caller creates the instance.
            mMySensorManager.init();
        }
        return mMySensorManager;
    }

    private void init() {
        try {
            Context mContext = V2XServiceManager.getContext();
            mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

            mSensorManager.registerListener(mSensorEventListener, accelerometer,
                SensorManager.SENSOR_DELAY_UI);
            mSensorManager.registerListener(mSensorEventListener, magnetic, SensorManager.SENSOR_DELAY_UI);
            Logger.d(TAG,"MySensorManager init");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // The array from the event is kept as is; the latest reading from each sensor is
                // all that is needed.
                accelerometerValues = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                magneticFieldValues = event.values;
            }
            calculateOrientation();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private void calculateOrientation() {
        // The rotation matrix needs both readings, so nothing is computed until each sensor has
        // delivered one event.
        if (accelerometerValues == null || magneticFieldValues == null) return;
        float[] values = new float[3];
        float[] R = new float[9];
        SensorManager.getRotationMatrix(R, null, accelerometerValues,
                magneticFieldValues);
        SensorManager.getOrientation(R, values);

        // 经过SensorManager.getOrientation(R, values);得到的values值为弧度
        // 转换为角度
        values[0] = (float) Math.toDegrees(values[0]);
        // The azimuth from getOrientation lies between -180 and 180 degrees after conversion;
        // adding 360 to negatives maps it to 0..360, for example -90 becomes 270.
        if (values[0] < 0) {
            values[0] += 360;
        }
        mOrientation = values[0] + mRotation;
        // Wraps once after the rotation offset is added: 350 plus a rotation of 20 gives 370,
        // stored as 10. Exactly 360 is left as is.
        if (mOrientation > 360) {
            mOrientation -= 360;
        }

        Logger.d(TAG,"mOrientation="+mOrientation);
    }

    public float getOrientation() {
        return mOrientation;
    }
}
