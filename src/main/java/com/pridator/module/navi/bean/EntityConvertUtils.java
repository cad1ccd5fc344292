/*
 * Converts location records between the module's search entity (SearchPoi), the personal address
 * entity (ZDPoi) and the map search tip (MogoTip), and builds a SearchPoi from bare coordinates.
 * Each converter is a static method that copies fields one by one and returns a new object, so
 * callers never share an instance with the source. Every converter except geoToPoi returns null
 * for a null input, and the list converter drops those nulls.
 */
package com.pridator.module.navi.bean;

import com.pridator.module.navi.constants.DataConstants;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.inputtips.MogoTip;

import java.util.ArrayList;
import java.util.List;

public class EntityConvertUtils {

    /**
     * 转换 mogo 实体 -> 座点 service 实体
     */
    public static ZDPoi mogo2ZD(SearchPoi poi) {
        if (poi == null) {
            return null;
        }
        ZDPoi zdPoi = new ZDPoi();
        zdPoi.setAddress(poi.getAddress());
        zdPoi.setName(poi.getName());
        zdPoi.setLat(poi.getLat());
        zdPoi.setLng(poi.getLng());
        return zdPoi;
    }

    /**
     * 转换 座点 service 实体 -> mogo 实体
     */
    public static SearchPoi zd2Mogo(ZDPoi poi, int type) {
        if (poi == null) {
            return null;
        }
        // Only type 2 (TYPE_COMPANY_ADDRESS) gets the company id; any other value, including 0 for
        // an ordinary POI, gets the home id while keeping its own type.
        String id = type == DataConstants.TYPE_COMPANY_ADDRESS ? DataConstants.POI_ID_COMPANY : DataConstants.POI_ID_HOME;
        SearchPoi mogo = new SearchPoi(id, poi.getName(), poi.getAddress(), poi.getLat(), poi.getLng(), "", "", "");
        mogo.setType(type);
        return mogo;
    }

    public static List<MogoTip> pois2MogoTips(List<SearchPoi> pois) {
        List<MogoTip> tips = new ArrayList<>();
        // Always returns a new list, never null, so callers can iterate the result without
        // checking it.
        if (pois == null || pois.isEmpty()) {
            return tips;
        }

        for (SearchPoi poi : pois) {
            // A null element yields a null tip and is skipped, so the output can be shorter than
            // the input.
            MogoTip tip = poi2MogoTip(poi);
            if (tip != null) {
                tips.add(tip);
            }
        }
        return tips;
    }

    public static MogoTip poi2MogoTip(SearchPoi poi) {
        if (poi == null) {
            return null;
        }

        MogoTip tip = new MogoTip();
        tip.setPoiID(poi.pId);
        tip.setAdCode(poi.getAdCode());
        tip.setAddress(poi.getAddress());
        tip.setDistrict(poi.getDistrict());
        tip.setName(poi.getName());
        tip.setTypeCode(poi.getTypeCode());
        tip.setPoint(new MogoLatLng(poi.getLat(), poi.getLng()));

        return tip;
    }

    /**
     * 将 MogoTip 转为 SearchPoi
     * @param tip MogoTip
     * @return SearchPoi
     */
    public static SearchPoi tipToPoi(MogoTip tip) {
        if (tip == null) {
            return null;
        }
        double lat = 0;
        double longitude = 0;
        // With no point the coordinates stay 0, 0, which AddressContentProvider.validateLocation
        // would reject as a location.
        if (tip.getPoint() != null) {
            lat = tip.getPoint().getLat();
            longitude = tip.getPoint().getLon();
        }
        return new SearchPoi(tip.getPoiID(), tip.getName(), tip.getAddress(), lat, longitude, tip.getDistrict(), tip.getAdCode(),tip.getTypeCode());
    }

    /**
     * 逆地理编码结果 MogoLatLng 转 SearchPoi
     *
     * @param lat  纬度
     * @param lng  经度
     * @param type 0 表示的是逆地址编码， 1-2 分别表示的是设置家和公司
     * @return 搜索位置信息
     */
    public static SearchPoi geoToPoi(double lat, double lng, int type) {
        // The id is the current time in milliseconds as text, for example 12345 becomes "12345",
        // so two calls within the same millisecond get the same id.
        SearchPoi res = new SearchPoi(System.currentTimeMillis() + "", null, null, lat, lng, null, null, "");
        res.setType(type);
        return res;
    }

}
