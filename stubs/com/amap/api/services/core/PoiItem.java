// Stand-in for the AMap SDK's PoiItem (not served here): a place found by a search: id, point, title
// and snippet as given to it, with its type, administrative parts and distance as set on it; the richer
// details (contacts, photos, sub-places, indoor data) come from AMap's servers and are empty here.
package com.amap.api.services.core;

import com.amap.api.services.poisearch.IndoorData;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.SubPoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiItem {
    private final String mPoiId;
    private final LatLonPoint mPoint;
    private final String mTitle;
    private final String mSnippet;
    private int mDistance = -1;
    private String mAdCode = "";
    private String mAdName = "";
    private String mCityCode = "";
    private String mCityName = "";
    private String mProvinceName = "";
    private String mTypeCode = "";
    private String mTypeDes = "";

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        mPoiId = poiId;
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public String getPoiId() {
        return mPoiId;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public int getDistance() {
        return mDistance;
    }

    public void setDistance(int distance) {
        mDistance = distance;
    }

    public String getAdCode() {
        return mAdCode;
    }

    public void setAdCode(String adCode) {
        mAdCode = adCode;
    }

    public String getAdName() {
        return mAdName;
    }

    public void setAdName(String adName) {
        mAdName = adName;
    }

    public String getBusinessArea() {
        return "";
    }

    public String getCityCode() {
        return mCityCode;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityName(String cityName) {
        mCityName = cityName;
    }

    public String getDirection() {
        return "";
    }

    public String getEmail() {
        return "";
    }

    public LatLonPoint getEnter() {
        return null;
    }

    public LatLonPoint getExit() {
        return null;
    }

    public IndoorData getIndoorData() {
        return null;
    }

    public String getParkingType() {
        return "";
    }

    public boolean isIndoorMap() {
        return false;
    }

    public List<Photo> getPhotos() {
        return new ArrayList<>();
    }

    public PoiItemExtension getPoiExtension() {
        return null;
    }

    public String getPostcode() {
        return "";
    }

    public String getProvinceCode() {
        return "";
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }

    public String getShopID() {
        return "";
    }

    public List<SubPoiItem> getSubPois() {
        return new ArrayList<>();
    }

    public String getTel() {
        return "";
    }

    public String getTypeCode() {
        return mTypeCode;
    }

    public void setTypeCode(String typeCode) {
        mTypeCode = typeCode;
    }

    public String getTypeDes() {
        return mTypeDes;
    }

    public void setTypeDes(String typeDes) {
        mTypeDes = typeDes;
    }

    public String getWebsite() {
        return "";
    }
}
