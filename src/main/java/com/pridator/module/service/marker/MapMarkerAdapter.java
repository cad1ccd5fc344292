/*
 * Chooses which view class renders a MarkerShowEntity. It checks the marker type first, then the
 * entity's checked flag, and falls back to the plain icon-only view.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.text.TextUtils;

import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.service.map.marker.MogoMarkerOptions;

public class MapMarkerAdapter {

    public static IMarkerView getMarkerView(final Context context, MarkerShowEntity markerShowEntity, final MogoMarkerOptions options) {
        if (TextUtils.equals(markerShowEntity.getMarkerType(), "CARD_TYPE_USER_DATA")) {
            return new OnlineCarMarkerViewNew(context, markerShowEntity, options);
        } else if (TextUtils.equals(markerShowEntity.getMarkerType(), "CARD_TYPE_RECORD_DATA")) {
            return new RecordMarkerView(context, markerShowEntity, options);
        } else if (markerShowEntity.isChecked()) {
            return new MapMarkerInfoView(context, markerShowEntity, options);
        }

        return new MapMarkerView(context, markerShowEntity, options);
    }
}
