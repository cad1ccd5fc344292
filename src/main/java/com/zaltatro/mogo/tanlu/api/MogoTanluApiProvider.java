/*
 * Exposes road-condition sharing as a routed provider. init() stores the Context that every other
 * call passes to MainService, so init() must run before the other calls. An upload first records
 * an analytics event with the event type and source type, then launches the service with the full
 * parameters. Starting and stopping call the same service directly.
 */
package com.zaltatro.mogo.tanlu.api;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.pridator.commons.analytics.AnalyticsUtils;
import com.pridator.service.share.IMogoTanluProvider;
import com.pridator.service.share.TanluUploadParams;
import com.pridator.utils.logger.Logger;
import com.zaltatro.roadcondition.service.MainService;
import com.zaltatro.roadcondition.service.UploadParams;

import java.util.Map;

/**
 * This path is the same string as TanluApiConst.MODULE_PATH.
 */
@Route(path = "/tanlulib/api")
public class MogoTanluApiProvider implements IMogoTanluProvider {

    private Context context;

    @Override
    public void uploadRoadCondition(TanluUploadParams uploadParams) {
        if(uploadParams!=null){
            Logger.d(TanluApiConst.MODULE_NAME,"uploadRoadCondition: "+uploadParams);
            Map<String,Object> map = new ArrayMap<>();
            map.put("type",uploadParams.getEventType());
            map.put("from",uploadParams.getFromType());
            // Only type and source are tracked, under the "v2x_share_type" event.
            AnalyticsUtils.track("v2x_share_type",map);
            // The location is unpacked into separate lat and lon values, after the type, source,
            // duration and parent id.
            MainService.Companion.launchService(context,new UploadParams(uploadParams.getEventType(),uploadParams.getFromType(),uploadParams.getDuration(),uploadParams.getParentId(),uploadParams.getLocation().lat,uploadParams.getLocation().lon));
        }else{
            Logger.e(TanluApiConst.MODULE_NAME,"params为空，无法上报情报");
        }
    }

    @Override
    public void startTanluService() {
        Logger.d(TanluApiConst.MODULE_NAME,"startTanluService");
        // Launches the same service as an upload, but passes no parameters.
        MainService.Companion.launchService(context,null);
    }

    @Override
    public void stopTanluService() {
        Log.d(TanluApiConst.MODULE_NAME,"stopTanluService");
        MainService.Companion.stopService(context);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
