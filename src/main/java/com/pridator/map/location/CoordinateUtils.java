/*
 * Converts a coordinate from one of several source systems into AMap coordinates through a single
 * shared SDK converter. The singleton keeps one CoordinateConverter built from the first caller's
 * Context. coordinateConverter maps the app's CoordType onto the SDK enum, sets the source and
 * point on that converter, then converts. The converter holds state between those steps, which is
 * why the method is synchronized.
 */
package com.pridator.map.location;

import android.content.Context;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.pridator.service.map.location.CoordType;
import com.pridator.service.map.location.ICoordinate;
import com.pridator.service.map.model.MogoLatLng;

public class CoordinateUtils implements ICoordinate {

    private static volatile CoordinateUtils sInstance;
    /**
     * Stateful: from and coord store values that convert reads, so calls must not interleave.
     */
    private CoordinateConverter converter;
    private Context mContext;

    private CoordinateUtils(final Context context) {
        mContext = context;
        converter = new CoordinateConverter(mContext);
    }


    public static CoordinateUtils getInstance(final Context context) {
        if (null == sInstance) {
            synchronized (CoordinateUtils.class) {
                if (null == sInstance) {
                    sInstance = new CoordinateUtils(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized MogoLatLng coordinateConverter(final CoordType type, final MogoLatLng latLng) {
        // GPS is the fallback for any CoordType the switch does not list. type must be non-null,
        // because switching on null throws NullPointerException outside the try block.
        CoordinateConverter.CoordType coordType = CoordinateConverter.CoordType.GPS;
        switch (type) {
            case BAIDU:
                coordType = CoordinateConverter.CoordType.BAIDU;
                break;
            case MAPBAR:
                coordType = CoordinateConverter.CoordType.MAPBAR;
                break;
            case MAPABC:
                coordType = CoordinateConverter.CoordType.MAPABC;
                break;
            case SOSOMAP:
                coordType = CoordinateConverter.CoordType.SOSOMAP;
                break;
            case ALIYUN:
                coordType = CoordinateConverter.CoordType.ALIYUN;
                break;
            case GOOGLE:
                coordType = CoordinateConverter.CoordType.GOOGLE;
                break;
            case GPS:
                coordType = CoordinateConverter.CoordType.GPS;
                break;
        }

        // Any failure, such as a null latLng, is printed and the method returns null, so callers
        // must handle a null result.
        try {
            converter.from(coordType);
            converter.coord(new DPoint(latLng.getLat(), latLng.getLon()));
            DPoint dPoint = converter.convert();
            return new MogoLatLng(dPoint.getLatitude(), dPoint.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
