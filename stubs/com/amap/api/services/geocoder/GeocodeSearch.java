// Stand-in for the AMap SDK's GeocodeSearch (not served here): geocoding over the stand-in's place data
// (com.amap.api.standin.Places). Reverse geocoding gives a RegeocodeAddress of the query's point (see
// RegeocodeAddress); geocoding a name gives the places whose name (or type) holds it, in the query's city when one is given
// (an empty list when none, AMapException.CODE_SUCCESS). A query without point or name is CODE_INVALID_PARAMETER
// (thrown, or a null result to the listener). Asynchronous answers come on the main looper, to the listener set by then.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.Geo;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }

    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_INVALID_PARAMETER);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.point == null) {
            throw new AMapException("no point", AMapException.CODE_INVALID_PARAMETER);
        }
        return new RegeocodeAddress(query.point, query.radius);
    }

    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        if (query == null || TextUtils.isEmpty(query.locationName)) {
            throw new AMapException("no name", AMapException.CODE_INVALID_PARAMETER);
        }
        List<GeocodeAddress> found = new ArrayList<>();
        for (Places.Place p : Places.find(query.locationName, null, query.city, place -> true, false, 0, 0)) {
            found.add(new GeocodeAddress(p.area() + p.name, new LatLonPoint(p.lat, p.lon), p.province, p.city,
                    p.district, p.adcode));
        }
        return found;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_SUCCESS;
        try {
            result = new RegeocodeResult(getFromLocation(query));
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final RegeocodeResult answer = result;
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onRegeocodeSearched(answer, answerCode);
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = null;
        int code = AMapException.CODE_SUCCESS;
        try {
            result = new GeocodeResult(getFromLocationName(query));
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final GeocodeResult answer = result;
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onGeocodeSearched(answer, answerCode);
            }
        });
    }
}
