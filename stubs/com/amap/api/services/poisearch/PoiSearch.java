// Stand-in for the AMap SDK's PoiSearch (not served here): keyword/category place search over the stand-in's
// place data (com.amap.api.standin.Places): the places whose name or type holds the keyword and whose type
// matches the category, in the query's city and within the bound (a circle, polygon or rectangle) when one is
// set, nearest first from the bound's centre or the query's location, one page of the query's size (20 when it
// sets none; page 1 when below 1) (AMapException.CODE_SUCCESS, empty when none matches). A query with neither keyword nor category is
// CODE_INVALID_PARAMETER (null result, or the exception for searchPOI). A place looked up by id is that place, an
// unknown id CODE_NO_DATA (CODE_INVALID_PARAMETER for an empty id). Asynchronous answers come on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.Geo;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** The page size of a query that sets none (or one below 1). */
    private static final int DEFAULT_PAGE_SIZE = 20;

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
        private int mPageSize = DEFAULT_PAGE_SIZE;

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
        boolean circle = mBound != null && SearchBound.BOUND_SHAPE.equals(mBound.getShape());
        LatLonPoint from = circle ? mBound.getCenter() : mQuery.getLocation();
        boolean sort = from != null && (circle ? mBound.isDistanceSort() : mQuery.isDistanceSort());
        List<Places.Place> found = Places.find(mQuery.getQueryString(), mQuery.getCategory(), mQuery.getCity(),
                this::inBound, sort, from == null ? 0 : from.getLatitude(), from == null ? 0 : from.getLongitude());
        int size = mQuery.getPageSize() > 0 ? mQuery.getPageSize() : DEFAULT_PAGE_SIZE;
        int first = (Math.max(1, mQuery.getPageNum()) - 1) * size;
        List<PoiItem> page = new ArrayList<>();
        for (int i = first; i < Math.min(found.size(), first + size); i++) {
            page.add(item(found.get(i), from));
        }
        return new PoiResult(page);
    }

    private boolean inBound(Places.Place p) {
        if (mBound == null) {
            return true;
        }
        switch (mBound.getShape()) {
            case SearchBound.BOUND_SHAPE:
                return p.distanceTo(mBound.getCenter().getLatitude(), mBound.getCenter().getLongitude()) <= mBound.getRange();
            case SearchBound.POLYGON_SHAPE:
                List<double[]> polygon = new ArrayList<>();
                for (LatLonPoint corner : mBound.getPolyGonList()) {
                    polygon.add(new double[]{corner.getLatitude(), corner.getLongitude()});
                }
                return Geo.inPolygon(p.lat, p.lon, polygon);
            default:
                return p.lat >= mBound.getLowerLeft().getLatitude() && p.lat <= mBound.getUpperRight().getLatitude()
                        && p.lon >= mBound.getLowerLeft().getLongitude() && p.lon <= mBound.getUpperRight().getLongitude();
        }
    }

    /** The place as a found POI: its address as the snippet, with its distance from the point when there is one. */
    private static PoiItem item(Places.Place p, LatLonPoint from) {
        PoiItem item = new PoiItem(p.id, new LatLonPoint(p.lat, p.lon), p.name, p.address);
        item.setTypeCode(p.typecode);
        item.setTypeDes(p.type);
        item.setProvinceName(p.province);
        item.setCityName(p.city);
        item.setCityCode(p.citycode);
        item.setAdName(p.district);
        item.setAdCode(p.adcode);
        if (from != null) {
            item.setDistance((int) Math.round(p.distanceTo(from.getLatitude(), from.getLongitude())));
        }
        return item;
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
        Places.Place place = Places.byId(poiId);
        if (place == null) {
            throw new AMapException("no place " + poiId, AMapException.CODE_NO_DATA);
        }
        return item(place, null);
    }

    public void searchPOIIdAsyn(String poiId) {
        PoiItem item = null;
        int code;
        try {
            item = searchPOIId(poiId);
            code = AMapException.CODE_SUCCESS;
        } catch (AMapException e) {
            code = e.getErrorCode();
        }
        final PoiItem answer = item;
        final int answerCode = code;
        Geo.main().post(() -> {
            if (mListener != null) {
                mListener.onPoiItemSearched(answer, answerCode);
            }
        });
    }
}
