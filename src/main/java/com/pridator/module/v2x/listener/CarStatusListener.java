/*
 * Declares callbacks fired when the car switches between driving and stopped, each given a
 * location.
 */
package com.pridator.module.v2x.listener;

import com.pridator.service.map.location.MogoLocation;

/**
 * 车辆状态变化ー－－监听器
 */
public interface CarStatusListener {

    void onCarDriving2Stop(MogoLocation mLastCarLocation);

    void onCarStop2Driving(MogoLocation mLastCarLocation);
}
