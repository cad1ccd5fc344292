/*
 * Builds the plain marker that MapMarkerAdapter falls back to for unchecked entities of ordinary
 * types. It shows a POI icon chosen from the entity's bound MarkerExploreWay, with no bubble,
 * caption or avatar. The four-argument constructor stores the options and binds the entity
 * immediately, and updateView can be called again to rebind.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.R;
import com.pridator.service.map.marker.MogoMarkerOptions;

/**
 * description：plain marker view
 */
public class MapMarkerView extends MapMarkerBaseView {
    private String TAG = "MapMarkerView";

    public MapMarkerView(Context context) {
        super(context);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binds the entity right away; the marker itself is attached later through setMarker.
     */
    public MapMarkerView(Context context, MarkerShowEntity markerShowEntity, MogoMarkerOptions options) {
        super(context);
        mOptions = options;

        updateView(markerShowEntity);
    }

    @Override
    protected void initView(Context context) {
        // Only ivIcon and ivCar are looked up here, so ivUserHead stays null in this class; this
        // class never calls loadImageWithMarker, which writes to ivUserHead.
        LayoutInflater.from(context).inflate(R.layout.modudle_services_marker_layout, this);
        ivIcon = findViewById(R.id.ivIcon);
        ivCar = findViewById(R.id.ivCar);
    }

    @Override
    public void updateView(MarkerShowEntity markerShowEntity) {
        try {
            Object object = markerShowEntity.getBindObj();

            // A null marker type throws NullPointerException here, and the catch below swallows
            // it.
            switch (markerShowEntity.getMarkerType()) {
                case "CARD_TYPE_ROAD_CONDITION":
                case "CARD_TYPE_NOVELTY":
                    if (object instanceof MarkerExploreWay) {
                        if (((MarkerExploreWay) object).getPoiType() != null) {
                            // Each code maps to the standard, non-white variant of its icon. Codes
                            // not listed, including "10012", which the info view handles, fall to
                            // the road-block-up default.
                            switch (((MarkerExploreWay) object).getPoiType()) {
                                // POI_TYPE_PONDING
                                case "10008":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_pondingl2);
                                    break;
                                // POI_TYPE_ACCIDENT
                                case "10013":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_accident3);
                                    break;
                                // POI_TYPE_ROAD_BLOCK_UP
                                case "10007":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_up2);
                                    break;
                                // POI_TYPE_SHOP
                                case "10009":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_shop);
                                    break;
                                // POI_TYPE_SHOP_DISCOUNT
                                case "10004":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_shop_discount);
                                    break;
                                // POI_TYPE_LIVING
                                case "10015":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_living);
                                    break;
                                // POI_TYPE_SHEAR_NEWS
                                case "10014":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_shear_news);
                                    break;
                                // POI_TYPE_CHECK
                                case "10002":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_check2);
                                    break;
                                // POI_TYPE_WEATHER_RAIN
                                case "10010":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_dark_frog2);
                                    break;
                                // POI_TYPE_WEATHER_SLIP
                                case "10011":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_freeze2);
                                    break;
                                // POI_TYPE_ROAD_BLOCK_OFF
                                case "10003":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_off2);
                                    break;
                                // POI_TYPE_ROAD_WORK
                                case "10006":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_work2);
                                    break;
                                // 加油
                                case "10001":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_refuel);
                                    break;
                                case "10005":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_4s);
                                    break;
                                case "10016":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_illegal_park);
                                    break;
                                default:
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_up2);
                                    break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
