/*
 * Runs point-of-interest searches through AMap's PoiSearch, by query or by POI id, either
 * synchronously or with results delivered to a listener. The Mogo query and search bound are
 * stored and converted with ObjectUtils each time they are set. Synchronous calls convert the AMap
 * result back and rethrow AMap errors as MogoMapException. Async results arrive in onPoiSearched
 * and onPoiItemSearched. If PoiSearch cannot be built the error is only printed, and each call
 * then returns null or does nothing.
 */
package com.pridator.map.search;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.MogoSearchBound;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.utils.logger.Logger;

public class PoiSearchClient implements IMogoPoiSearch, PoiSearch.OnPoiSearchListener {

    private static final String TAG = "PoiSearchClient";

    private PoiSearch mClient;
    /**
     * Mogo form of the query last set; the client is given the converted version.
     */
    private MogoPoiSearchQuery mQuery;
    private MogoSearchBound mBound;

    private IMogoPoiSearchListener mListener;

    public PoiSearchClient(Context context, MogoPoiSearchQuery query) {

        mQuery = query;
        try {
            mClient = new PoiSearch(context, ObjectUtils.fromMogo(mQuery));
            mClient.setOnPoiSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPoiSearchListener(IMogoPoiSearchListener listener) {
        mListener = listener;
    }

    @Override
    public void searchPOIAsyn() {
        if (mClient != null) {
            mClient.searchPOIAsyn();
        }
    }

    @Override
    public MogoPoiResult searchPOI() throws MogoMapException {
        if (mClient != null) {
            try {
                return ObjectUtils.fromAMap(mClient.searchPOI());
            } catch (AMapException e) {
                throw new MogoMapException(e);
            }

        }
        // Reached only when mClient is null, as after destroy or a failed construction.
        return null;
    }

    @Override
    public void setQuery(MogoPoiSearchQuery query) {
        mQuery = query;
        if (mClient != null) {
            mClient.setQuery(ObjectUtils.fromMogo(mQuery));
        }
    }

    /**
     * Looks up one POI by id on the calling thread; as with searchPOI, AMap errors become
     * MogoMapException.
     */
    @Override
    public MogoPoiItem searchPOIId(String poiId) throws MogoMapException {
        if (mClient != null) {
            try {
                return ObjectUtils.fromAMap(mClient.searchPOIId(poiId));
            } catch (AMapException e) {
                throw new MogoMapException(e);
            }
        }
        return null;
    }

    @Override
    public void searchPOIIdAsyn(String poiId) {

        if (mClient != null) {
            mClient.searchPOIIdAsyn(poiId);
        }
    }

    @Override
    public void setBound(MogoSearchBound bound) {
        mBound = bound;
        if (mClient != null) {
            mClient.setBound(ObjectUtils.fromMogo(mBound));
        }
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A code other than 1000 is logged, but the listener is still called with the converted
        // result and the code, so it must check rCode itself.
        if (rCode != 1000) {
            Logger.e(TAG, "errorcode is %d", rCode);
        }
        if (mListener != null) {
            mListener.onPoiSearched(ObjectUtils.fromAMap(result), rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
        if (rCode != 1000) {
            Logger.e(TAG, "errorcode is %d", rCode);
        }
        if (mListener != null) {
            mListener.onPoiItemSearched(ObjectUtils.fromAMap(item), rCode);
        }
    }

    @Override
    public void destroy() {

        mQuery = null;
        // With mClient gone, async searches do nothing and sync searches return null.
        mClient = null;
        mListener = null;
        mBound = null;
    }
}
