/*
 * Builds the highlighted marker: a yellow bubble holding either a POI or category icon or a user
 * avatar, plus a pointer triangle, a car or location icon, and a short caption. MapMarkerAdapter
 * picks it for checked entities. The four-argument constructor stores the options and binds the
 * entity immediately, and updateView can be called again to rebind.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.common.entity.MarkerShareMusic;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.R;
import com.pridator.service.map.marker.MogoMarkerOptions;

/**
 * description：marker view with info bubble
 */
public class MapMarkerInfoView extends MapMarkerBaseView {
    private String TAG = "MapMarkerInfoView";
    // marker 展示的内容
    private TextView tvMarkerContent;
    // marker 整体，包括文字和气泡
    private ConstraintLayout clMarkerContent;
    // marker 气泡的三角
    private ImageView ivReverseTriangle;

    public MapMarkerInfoView(Context context) {
        super(context);
    }

    public MapMarkerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMarkerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mMarker is still null here, so an avatar loaded by this first bind only reaches a marker if
     * setMarker runs before the load completes.
     */
    public MapMarkerInfoView(Context context, MarkerShowEntity markerShowEntity, MogoMarkerOptions options) {
        super(context);
        mOptions = options;

        updateView(markerShowEntity);
    }

    @Override
    protected void initView(Context context) {
        // Inflates the info layout into this view and caches its children; every id looked up must
        // exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.modudle_services_marker_layout_info, this);
        ivUserHead = findViewById(R.id.ivUserHead);
        ivIcon = findViewById(R.id.ivIcon);
        clMarkerContent = findViewById(R.id.clMarkerContent);
        ivReverseTriangle = findViewById(R.id.ivReverseTriangle);
        ivCar = findViewById(R.id.ivCar);
        tvMarkerContent = findViewById(R.id.tvMarkerContent);
    }

    /**
     * Each call first resets the car icon, bubble background and triangle to the yellow set, so a
     * rebind starts from those defaults. The user and chat branch then overrides the car icon.
     */
    @Override
    public void updateView(MarkerShowEntity markerShowEntity) {
        try {
            Object object = markerShowEntity.getBindObj();

            ivCar.setImageResource(R.drawable.icon_map_marker_location_yellow);
            clMarkerContent.setBackgroundResource(R.drawable.bg_map_marker_yellow_info);
            ivReverseTriangle.setImageResource(R.drawable.bg_shape_reverse_yellow);

            // Switching on a null marker type throws NullPointerException, which the catch below
            // swallows, leaving only the yellow defaults applied.
            switch (markerShowEntity.getMarkerType()) {
                case "CARD_TYPE_ROAD_CONDITION":
                case "CARD_TYPE_NOVELTY":
                    ivUserHead.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);

                    // If the bound object is not a MarkerExploreWay, or its POI type is null,
                    // ivIcon keeps whatever image it already had.
                    if (object instanceof MarkerExploreWay) {
                        if (((MarkerExploreWay) object).getPoiType() != null) {
                            // Each POI code maps to the white variant of its icon. Codes not
                            // listed fall back to the road-block-up icon, so an unknown code such
                            // as "99999" still shows a road-block-up image.
                            switch (((MarkerExploreWay) object).getPoiType()) {
                                // POI_TYPE_PONDING
                                case "10008":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_pondingl2_white);
                                    break;
                                // POI_TYPE_ACCIDENT
                                case "10013":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_accident3_white);
                                    break;
                                // POI_TYPE_ROAD_BLOCK_UP
                                case "10007":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_up2_white);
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
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_living_white);
                                    break;
                                // POI_TYPE_SHEAR_NEWS
                                case "10014":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_shear_news);
                                    break;
                                // POI_TYPE_CHECK
                                case "10002":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_check2_white);
                                    break;
                                // POI_TYPE_WEATHER_RAIN
                                case "10010":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_dark_frog2_white);
                                    break;
                                // POI_TYPE_WEATHER_SLIP
                                case "10011":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_freeze2_white);
                                    break;
                                // POI_TYPE_ROAD_BLOCK_OFF
                                case "10003":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_off2_white);
                                    break;
                                // POI_TYPE_ROAD_WORK
                                case "10006":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_work2_white);
                                    break;
                                // 共享车位
                                case "10012":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_parking2);
                                    break;
                                // 加油
                                case "10001":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_refuel);
                                    break;
                                case "10005":
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_4s);
                                    break;
                                case "10016":
                                    ivIcon.setImageResource(R.drawable.module_service_ic_rc_illegal_park_white);
                                    break;
                                default:
                                    ivIcon.setImageResource(R.drawable.icon_map_marker_road_block_up2_white);
                                    break;
                            }
                        }
                    }
                    break;
                case "CARD_TYPE_SHARE_MUSIC":
                    ivUserHead.setVisibility(View.INVISIBLE);
                    ivIcon.setVisibility(View.VISIBLE);

                    if (object instanceof MarkerShareMusic) {
                        // Share types 1, 2 and 3 pick the music, book and news icons; any other
                        // value gets the music icon, the same as type 1.
                        switch (((MarkerShareMusic) object).getShareType()) {
                            case 1:
                                ivIcon.setImageResource(R.drawable.icon_map_marker_misic);

                                break;
                            case 2:
                                ivIcon.setImageResource(R.drawable.icon_map_marker_book);
                                break;
                            case 3:
                                ivIcon.setImageResource(R.drawable.icon_map_marker_news);

                                break;
                            default:
                                ivIcon.setImageResource(R.drawable.icon_map_marker_misic);

                                break;
                        }
                    }
                    break;
                case "CARD_TYPE_USER_DATA":
                case "CARD_TYPE_CARS_CHATTING":
                    // User and chat markers swap the icon for the avatar and start the
                    // asynchronous avatar load. A null location makes the rotation line throw
                    // after the load has already started, and the catch swallows that error.
                    ivUserHead.setVisibility(View.VISIBLE);
                    ivIcon.setVisibility(View.INVISIBLE);
                    loadImageWithMarker(markerShowEntity);

                    ivCar.setImageResource(R.drawable.icon_map_marker_car_gray);
                    // Rotates the gray car icon by the location's angle in degrees, so for example
                    // an angle of 90 turns it a quarter turn clockwise.
                    ivCar.setRotation((float) (markerShowEntity.getMarkerLocation().getAngle()));
                    break;
                default:
                    break;
            }

            // 气泡文案
            if (!TextUtils.isEmpty(markerShowEntity.getTextContent())) {
                String content = markerShowEntity.getTextContent();
                // Text longer than 8 characters keeps its first 7 and appends "...", so
                // "ABCDEFGHI" (9 characters) becomes "ABCDEFG...". Exactly 8 characters is kept
                // whole. Empty or null text leaves the previous caption unchanged.
                if (content.length() > 8) {
                    content = markerShowEntity.getTextContent().substring(0, 7) + "...";
                }
                tvMarkerContent.setText(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
