/*
 * Supplies the route-drawing style for the AMap navigation overlay: a line width read from a
 * dimension resource, the arrow fill and side colors, and a texture for the travelled part of the
 * route made from one solid color.
 */
package com.pridator.map.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.navi.model.RouteOverlayOptions;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.map.R;

/**
 * 地图的样式管理。
 */
public class MapStyleUtils {


    public static RouteOverlayOptions getRouteOverlayOptions() {
        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setLineWidth(AbsMogoApplication.getApp().getResources().getDimension(R.dimen.path_width));
        // The travelled route is drawn with a 1×1 bitmap of light_gray, whose alpha byte 0x33
        // makes it about 20% opaque.
        options.setPassRoute(MapStyleUtils.colorToBitmap(MapStyleUtils.ColorEnum.light_gray.getColor()));
        options.setArrowColor(Color.parseColor("#92C9FF"));
        options.setArrowSideColor(Color.parseColor("#4F9BF2"));
        return options;
    }

    /**
     * Package-private palette in which each constant holds an ARGB int parsed once when the enum
     * loads; only light_gray is read in this class.
     */
    enum ColorEnum {
        //绿色路线
        route_overlay_line_normal(Color.parseColor("#00C96D")),
        //绿色路线
        route_overlay_line_unknown(Color.parseColor("#3CD26E")),
        //黄色路线
        route_overlay_line_slow(Color.parseColor("#ECC71F")),
        //红色路线
        route_overlay_line_very_traffic(Color.parseColor("#E16262")),
        //红色路线
        route_overlay_line_traffic(Color.parseColor("#E88181")),

        transparent(Color.parseColor("#00000000")),
        //已走过路线的颜色。
        light_gray(Color.parseColor("#334BD089"));

        private int color;

        ColorEnum(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Makes a one-pixel ARGB_8888 bitmap filled with the given color, so the color's alpha channel
     * is kept in the texture.
     */
    public static Bitmap colorToBitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
