/*
 * Wraps AMap's GeocodeSearch to turn addresses into coordinates and coordinates into addresses, in
 * the app's own Mogo types. Synchronous calls convert the query with ObjectUtils, run it, convert
 * the result back and rethrow AMap errors as MogoMapException. Asynchronous calls validate the
 * query and hand it to GeocodeSearch. Their results arrive in onRegeocodeSearched and
 * onGeocodeSearched and are forwarded, converted, to the listener set with setGeoSearchListener.
 * After destroy, every call does nothing or returns the empty defaults.
 */
package com.pridator.map.search;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeAddress;
import com.pridator.service.map.search.geo.MogoRegeocodeAddress;
import com.pridator.service.map.search.geo.query.MogoGeocodeQuery;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearchClient implements IMogoGeoSearch, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "GeocodeSearchClient";

    private GeocodeSearch mClient;

    /**
     * Read when a callback fires, not when the request is sent, so it may be set after an async
     * call as long as it is set before the result arrives.
     */
    private IMogoGeoSearchListener mListener;

    public GeocodeSearchClient(Context context) {

        // If GeocodeSearch cannot be built, the error is only printed and mClient stays null, so
        // the async calls do nothing and the sync calls return null or an empty list.
        try {
            mClient = new GeocodeSearch(context);
            mClient.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setGeoSearchListener(IMogoGeoSearchListener listener) {
        mListener = listener;
    }

    @Override
    public MogoRegeocodeAddress getFromLocation(MogoRegeocodeQuery query) throws
            MogoMapException {
        if (mClient == null) {
            return null;
        }
        try {
            return ObjectUtils.fromAMap(mClient.getFromLocation(ObjectUtils.fromMogo(query)));
        } catch (AMapException e) {
            throw new MogoMapException(e);
        }
    }

    @Override
    public List<MogoGeocodeAddress> getFromLocationName(MogoGeocodeQuery query) throws
            MogoMapException {
        if (mClient == null) {
            return new ArrayList<>();
        }
        try {
            // Each AMap address is converted and any that convert to null are skipped, so the
            // result can be shorter than the raw list; a null raw list becomes an empty one.
            List<GeocodeAddress> list = mClient.getFromLocationName(ObjectUtils.fromMogo(query));
            if (list != null) {
                List<MogoGeocodeAddress> result = new ArrayList<>();
                for (GeocodeAddress address : list) {
                    MogoGeocodeAddress mogoAddress = ObjectUtils.fromAMap(address);
                    if (mogoAddress != null) {
                        result.add(mogoAddress);
                    }
                }
                return result;
            } else {
                return new ArrayList<>();
            }
        } catch (AMapException e) {
            throw new MogoMapException(e);
        }
    }

    @Override
    public void getFromLocationAsyn(MogoRegeocodeQuery query) {

        if (mClient != null) {
            if (query == null) {
                Logger.e(TAG, "query parameter is null.");
                return;
            }
            RegeocodeQuery regeocodeQuery = ObjectUtils.fromMogo(query);
            // query is known to be non-null here, which check() needs; a query whose conversion is
            // null or whose check fails is logged and never sent.
            if (regeocodeQuery == null || !query.check()) {
                Logger.e(TAG, "query parameter is null or no point parameter.");
                return;
            }
            mClient.getFromLocationAsyn(regeocodeQuery);
        }
    }

    @Override
    public void getFromLocationNameAsyn(MogoGeocodeQuery query) {

        if (mClient != null) {
            if (query == null) {
                Logger.e(TAG, "query parameter is null.");
                return;
            }
            GeocodeQuery geocodeQuery = ObjectUtils.fromMogo(query);
            // Same validation as the reverse lookup; the log text names an empty location name as
            // the failing case.
            if (geocodeQuery == null || !query.check()) {
                Logger.e(TAG, "query parameter is null or locationName is empty.");
                return;
            }
            mClient.getFromLocationNameAsyn(geocodeQuery);
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (mListener != null) {
            mListener.onRegeocodeSearched(ObjectUtils.fromAMap(result));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (mListener != null) {
            mListener.onGeocodeSearched(ObjectUtils.fromAMap(result));
        }
    }

    @Override
    public void destroy() {

        // Dropping the references makes later calls hit the null guards. The GeocodeSearch object
        // is not told to stop, so a request already sent can still call back, but with mListener
        // null the result is ignored.
        mClient = null;
        mListener = null;

    }
}
