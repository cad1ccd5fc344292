package com.pridator.service.locationinfo;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.pridator.service.map.location.MogoLocation;

/**
 * Reports the car's location: started and stopped, and fed with each new fix.
 */
public interface IMogoLocationInfoService extends IProvider {

    void start();

    void stop();

    void provideLocation(MogoLocation location);
}
