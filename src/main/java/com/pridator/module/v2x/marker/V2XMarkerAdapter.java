/*
 * Builds map-marker bitmaps for road events and cars by rendering view classes into Bitmaps. For
 * road events, the POI type string chooses a colour: the four listed codes give orange and any
 * other code gives red. That colour then picks either one still frame or a full list of animation
 * frames. For cars, the entity's checked state picks which view class renders the marker. All
 * methods are static, and this class keeps no cache, so each call builds new views.
 */
package com.pridator.module.v2x.marker;

import android.content.Context;
import android.graphics.Bitmap;

import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;

import java.util.ArrayList;

public class V2XMarkerAdapter {

    /**
     * Renders with whatever background V2XMarkerRoadEventView uses when setBackground is not
     * called.
     */
    public static Bitmap getV2XRoadEventMarkerView(Context context, V2XRoadEventEntity entity) {
        return new V2XMarkerRoadEventView(context, entity).getView();
    }

    /**
     * Passes background, a drawable resource id, to setBackground before getView renders the
     * bitmap.
     */
    public static Bitmap getV2XRoadEventMarkerView(Context context, V2XRoadEventEntity entity, int background) {
        return new V2XMarkerRoadEventView(context, entity).setBackground(background).getView();
    }

    /**
     * Uses frame 00009 of the chosen colour, the same drawable that is the tenth frame of the
     * matching animation list. Example: "20007" gives the orange frame 00009, and any unlisted
     * code gives the red one. A switch on a String throws NullPointerException when poiType is
     * null, before any drawing happens.
     */
    public static Bitmap getV2XRoadEventViewPng(Context context, V2XRoadEventEntity data) {
        Bitmap bitmap = null;
        String type = data.getPoiType();
        switch (type) {
            case "10007":
            case "20007":
            case "99996":
            case "99997": {
                // ORANGE
                bitmap = getV2XRoadEventMarkerView(context, data, R.drawable.v_to_x_warning_circle_orange_00009);
                break;
            }
            default:
                bitmap = getV2XRoadEventMarkerView(context, data, R.drawable.v_to_x_warning_circle_red_00009);
        }
        return bitmap;
    }

    /**
     * Applies the same colour rule as getV2XRoadEventViewPng. It never returns null, since both
     * branches assign a list.
     */
    public static ArrayList<Bitmap> getV2XRoadEventViewGif(Context context, V2XRoadEventEntity data) {
        ArrayList<Bitmap> list = null;
        String type = data.getPoiType();
        switch (type) {
            case "10007":
            case "20007":
            case "99996":
            case "99997": {
                // ORANGE
                list = getV2XRoadEventOrangeMarkerView(context, data);
                break;
            }
            default:
                list = getV2XRoadEventRedMarkerView(context, data);
        }
        return list;
    }

    /**
     * 获取红色路况标记的动画帧图片
     */
    public static ArrayList<Bitmap> getV2XRoadEventRedMarkerView(Context context, V2XRoadEventEntity entity) {
        // Builds 19 frames in the order of the add calls. The resource indices rise but skip some
        // numbers: 00000 to 00013, then 00015, 00017, 00018, 00020 and 00023. Each frame renders a
        // new view, so one call costs 19 renders.
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00000));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00001));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00002));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00003));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00004));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00005));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00006));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00007));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00008));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00009));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00010));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00011));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00012));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00013));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00015));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00017));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00018));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00020));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_red_00023));
        return list;
    }

    /**
     * 获取橙色路况标记的动画帧图片
     */
    public static ArrayList<Bitmap> getV2XRoadEventOrangeMarkerView(Context context, V2XRoadEventEntity entity) {
        // Builds 20 frames. This list also includes 00019, which the red list lacks, so code that
        // plays these lists cannot assume both colours have the same frame count.
        ArrayList<Bitmap> list = new ArrayList<>();
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00000));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00001));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00002));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00003));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00004));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00005));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00006));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00007));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00008));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00009));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00010));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00011));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00012));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00013));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00015));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00017));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00018));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00019));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00020));
        list.add(getV2XRoadEventMarkerView(context, entity, R.drawable.v_to_x_warning_circle_orange_00023));
        return list;
    }

    /**
     * Returns a V2XMarkerCarInfoView rendering when entity.isChecked() is true and a
     * V2XMarkerCarView rendering otherwise. A null entity throws NullPointerException at the
     * isChecked call.
     */
    public static Bitmap getV2XCarMarkerView(Context context, MarkerShowEntity entity) {
        if (entity.isChecked()) {
            return new V2XMarkerCarInfoView(context, entity).getView();
        } else {
            return new V2XMarkerCarView(context, entity).getView();
        }
    }

}
