// Stand-in for the AMap SDK's PoiItem (not served here): a place found by a search: id, point, title
// and snippet as given to it; the richer details (address parts, contacts, photos, sub-places, indoor
// data) come from AMap's servers and are empty here.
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

    /** Unknown distance. */
    public int getDistance() {
        return -1;
    }

    public String getAdCode() {
        return "";
    }

    public String getAdName() {
        return "";
    }

    public String getBusinessArea() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getCityName() {
        return "";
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
        return "";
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
        return "";
    }

    public String getTypeDes() {
        return "";
    }

    public String getWebsite() {
        return "";
    }
}
