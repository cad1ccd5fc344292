/*
 * Draws map markers for help-request entries and puts the map back when they are cleared. drawPOI
 * passes each entry whose target id is 20007 to the shared marker manager. clearPOI resets the
 * zoom, removes lines and special-car markers, and then redraws the markers that were shown
 * before.
 */
package com.pridator.module.v2x.scenario.scene.seek;

import android.content.Context;

import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes.V2XMarkerEntity;
import com.pridator.module.v2x.listener.V2XMarkerClickListener;
import com.pridator.module.v2x.scenario.view.IV2XMarker;
import com.pridator.module.v2x.utils.MarkerUtils;

import java.util.List;

/**
 * 道路故障求助 POI
 */
public class V2XSeekHelpMarker implements IV2XMarker<List<V2XMarkerEntity>> {

    @Override
    public void drawPOI(List<V2XMarkerEntity> mMarkerEntity) {
        Context context = V2XServiceManager.getContext();
        for (V2XMarkerEntity v2XMarkerEntity : mMarkerEntity) {
            // Entries with any other target id are skipped, so an empty list, or a list with no
            // match, draws nothing.
            if (v2XMarkerEntity.getTargetId() == 20007) {// 故障求助
                V2XServiceManager.getMoGoV2XMarkerManager().drawableSpecialCarPOI(context, v2XMarkerEntity, V2XMarkerClickListener.getInstance());
            }
        }
    }

    @Override
    public void clearPOI() {
        // The zoom is reset to 16 before the lines and markers are swapped back.
        MarkerUtils.resetMapZoom(16.0F);

        //移除 Line 其他地图上都要 不用 恢复
        V2XServiceManager.getMoGoV2XPolylineManager().clearLine();

        //清除特殊车辆
        V2XServiceManager.getMoGoV2XMarkerManager().clearSpecialCarPOI();

        //恢复 所有POI点
        V2XServiceManager.getMoGoV2XMarkerManager().drawableLastAllPOI();
    }
}
