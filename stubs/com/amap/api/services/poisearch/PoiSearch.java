// Stand-in for the AMap SDK's PoiSearch (not served here): keyword/category place search. With no
// place data here, a query with a keyword or category finds no places (an empty PoiResult with
// AMapException.CODE_SUCCESS); a query with neither is CODE_INVALID_PARAMETER (null result, or the
// exception for searchPOI). A place looked up by id is not known: CODE_NO_DATA (CODE_INVALID_PARAMETER
// for an empty id). Asynchronous answers come on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.Geo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        void onPoiItemSearched(PoiItem item, int errorCode);
    }

    public static class Query {
        private final String mQueryString;
        private final String mCategory;
        private final String mCity;
        private String mBuilding;
        private boolean mCityLimit;
        private boolean mDistanceSort = true;
        private LatLonPoint mLocation;
        private int mPageNum = 1;
        private int mPageSize = 20;

        public Query(String query, String category, String city) {
            mQueryString = query;
            mCategory = category;
            mCity = city;
        }

        public String getQueryString() {
            return mQueryString;
        }

        public String getCategory() {
            return mCategory;
        }

        public String getCity() {
            return mCity;
        }

        public String getBuilding() {
            return mBuilding;
        }

        public void setBuilding(String building) {
            mBuilding = building;
        }

        public boolean getCityLimit() {
            return mCityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }

        public void setDistanceSort(boolean distanceSort) {
            mDistanceSort = distanceSort;
        }

        public LatLonPoint getLocation() {
            return mLocation;
        }

        public void setLocation(LatLonPoint location) {
            mLocation = location;
        }

        public int getPageNum() {
            return mPageNum;
        }

        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        public int getPageSize() {
            return mPageSize;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }
    }

    /** The area to search: a circle ("Bound"), a polygon ("Polygon") or a rectangle ("Rectangle"). */
    public static class SearchBound {
        public static final String BOUND_SHAPE = "Bound";
        public static final String POLYGON_SHAPE = "Polygon";
        public static final String RECTANGLE_SHAPE = "Rectangle";

        private final String mShape;
        private LatLonPoint mCenter;
        private int mRange;
        private boolean mDistanceSort;
        private List<LatLonPoint> mPolygon;
        private LatLonPoint mLowerLeft;
        private LatLonPoint mUpperRight;

        /** A circle of radiusInMeters round the centre. */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean distanceSort) {
            mShape = BOUND_SHAPE;
            mCenter = center;
            mRange = radiusInMeters;
            mDistanceSort = distanceSort;
        }

        public SearchBound(List<LatLonPoint> polygon) {
            mShape = POLYGON_SHAPE;
            mPolygon = polygon == null ? null : new ArrayList<>(polygon);
        }

        public SearchBound(LatLonPoint lowerLeft, LatLonPoint upperRight) {
            mShape = RECTANGLE_SHAPE;
            mLowerLeft = lowerLeft;
            mUpperRight = upperRight;
        }

        public String getShape() {
            return mShape;
        }

        public LatLonPoint getCenter() {
            return mCenter;
        }

        public int getRange() {
            return mRange;
        }

        public boolean isDistanceSort() {
            return mDistanceSort;
        }

        public List<LatLonPoint> getPolyGonList() {
            return mPolygon;
        }

        public LatLonPoint getLowerLeft() {
            return mLowerLeft;
        }

        public LatLonPoint getUpperRight() {
            return mUpperRight;
        }
    }

    private Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_INVALID_PARAMETER);
        }
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public PoiResult searchPOI() throws AMapException {
        if (mQuery == null || (TextUtils.isEmpty(mQuery.getQueryString()) && TextUtils.isEmpty(mQuery.getCategory()))) {
            throw new AMapException("no keyword or category", AMapException.CODE_INVALID_PARAMETER);
        }
        return new PoiResult(new ArrayList<>());
    }

    public void searchPOIAsyn() {
        PoiResult result = null;
        int code;
        try {
            result = searchPOI();
            code = AMapException.CODE_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiResult answer = result;
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onPoiSearched(answer, answerCode);
            }
        });
    }

    public PoiItem searchPOIId(String poiId) throws AMapException {
        if (TextUtils.isEmpty(poiId)) {
            throw new AMapException("no POI id", AMapException.CODE_INVALID_PARAMETER);
        }
        throw new AMapException("no place data for " + poiId, AMapException.CODE_NO_DATA);
    }

    public void searchPOIIdAsyn(String poiId) {
        int code;
        try {
            searchPOIId(poiId);
            code = AMapException.CODE_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onPoiItemSearched(null, answerCode);
            }
        });
    }
}
