/*
 * Converts between the app's own Mogo-prefixed map model types and the AMap SDK's location, map,
 * search and navigation types, in both directions. Every public converter is a static method that
 * returns null when given null, and otherwise builds a new target object one property at a time.
 * The fromMogo methods produce SDK objects to hand to the SDK, and most fromAMap methods wrap SDK
 * results for the rest of the app. Composite converters call the small point and item converters,
 * so a POI search result passes through the PoiItem, photo, sub-POI and LatLonPoint converters in
 * turn. No state is kept between calls, so the methods can be called in any order and from any
 * thread that may touch the objects involved.
 */
package com.pridator.map.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapCongestionLink;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.IndoorData;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.poisearch.PoiItemExtension;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.SubPoiItem;
import com.amap.api.services.road.Crossroad;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.mapview.MapCameraPosition;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.model.MogoPoi;
import com.pridator.service.map.navi.MogoCongestionInfo;
import com.pridator.service.map.navi.MogoCongestionLink;
import com.pridator.service.map.navi.MogoNaviInfo;
import com.pridator.service.map.navi.MogoTraffic;
import com.pridator.service.map.polyline.MogoPolylineOptions;
import com.pridator.service.map.search.geo.MogoAoiItem;
import com.pridator.service.map.search.geo.MogoBusinessArea;
import com.pridator.service.map.search.geo.MogoCrossroad;
import com.pridator.service.map.search.geo.MogoGeocodeAddress;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoIndoorData;
import com.pridator.service.map.search.geo.MogoPhoto;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.geo.MogoPoiItemExtension;
import com.pridator.service.map.search.geo.MogoRegeocodeAddress;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.geo.MogoRegeocodeRoad;
import com.pridator.service.map.search.geo.MogoStreetNumber;
import com.pridator.service.map.search.geo.MogoSubPoiItem;
import com.pridator.service.map.search.geo.query.MogoGeocodeQuery;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.service.map.search.inputtips.MogoTip;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.MogoSearchBound;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.map.search.weathersearch.MogoLocalWeatherLiveResult;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The class holds only static overloads, and Java picks among them by the compile-time type of the
 * argument. A bare null literal passed to fromAMap or fromMogo therefore does not compile as
 * ambiguous, and callers must pass a typed reference. Most fromAMap overloads go from SDK types to
 * Mogo types, but fromAMap(MogoWeatherSearchQuery) goes from the app type to the SDK type, so read
 * each parameter type rather than the method name.
 */
public class ObjectUtils {

    /**
     * Resolves the one static icon for a marker. A bitmap from getIcon() takes priority over a
     * view from getIconView(), so setting both yields the bitmap. When neither is set the result
     * is null, and fromMogo passes that null straight into MarkerOptions.icon.
     */
    private static BitmapDescriptor getBitmapDescriptorFromMogo(MogoMarkerOptions option) {
        if (option == null) {
            return null;
        }
        Bitmap icon = option.getIcon();
        if (icon != null) {
            return BitmapDescriptorFactory.fromBitmap(icon);
        }
        View iconView = option.getIconView();
        if (iconView != null) {
            return BitmapDescriptorFactory.fromView(iconView);
        }
        return null;
    }

    /**
     * Builds SDK marker options from the app's marker description. The animation frames from
     * getIcons() and the single icon from getBitmapDescriptorFromMogo are both handed to the
     * builder, so a marker can carry frames, a still icon, or both. The remaining properties are
     * passed through unchanged, so their ranges and units are whatever MogoMarkerOptions stores.
     */
    public static MarkerOptions fromMogo(MogoMarkerOptions options) {
        if (options == null) {
            return null;
        }
        // The frame list is always created, so icons() receives an empty list rather than null
        // when the options hold no frames.
        ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
        ArrayList<Bitmap> iconBitmaps = options.getIcons();
        if (iconBitmaps != null && !iconBitmaps.isEmpty()) {
            for (Bitmap bitmap : iconBitmaps) {
                // A recycled Android bitmap no longer holds pixel data and cannot be drawn, so it
                // is skipped along with null entries. For example, three frames with the second
                // one recycled produce a two-entry descriptor list in the same order.
                if (bitmap != null && !bitmap.isRecycled()) {
                    icons.add(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }
        }
        BitmapDescriptor iconDescriptor = getBitmapDescriptorFromMogo(options);
        // The position is built directly from the raw latitude and longitude getters, with no
        // coordinate conversion, so the values must already be in the coordinate system the map
        // expects.
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(options.getLatitude(), options.getLongitude()))
                .title(options.getTitle())
                .snippet(options.getSnippet())
                .icon(iconDescriptor)
                .anchor(options.getU(), options.getV())
                .icons(icons)
                .period(options.getPeriod())
                .rotateAngle(options.getRotate())
                .setFlat(options.isFlat())
                .visible(options.isVisible())
                .infoWindowEnable(options.isInifoWindowEnable())
                .alpha(options.getAlpha())
                .setGps(options.isGps())
                .anchor(options.getU(), options.getV())
                .draggable(options.isDraggable())
                .setInfoWindowOffset(options.getOffsetX(), options.getOffsetY())
                .zIndex(options.getzIndex());
        return markerOptions;
    }

    /**
     * Copies an SDK location fix into the app's location type. Failed fixes are converted too,
     * with the error code and error info copied across, so callers must check errCode themselves
     * before trusting the coordinates. Address fields such as city, district and POI name are
     * copied as the SDK reports them, including when they are empty.
     */
    public static MogoLocation fromAMap(AMapLocation location) {
        if (location == null) {
            return null;
        }
        MogoLocation mogoLocation = new MogoLocation();
        mogoLocation.setLocType(location.getLocationType());
        mogoLocation.setSpeed(location.getSpeed());
        mogoLocation.setLatitude(location.getLatitude());
        mogoLocation.setLongitude(location.getLongitude());
        mogoLocation.setAltitude(location.getAltitude());
        mogoLocation.setTime(location.getTime());
        mogoLocation.setBearing(location.getBearing());
        mogoLocation.setAccuracy(location.getAccuracy());
        mogoLocation.setCityCode(location.getCityCode());
        mogoLocation.setCityName(location.getCity());
        mogoLocation.setProvider(location.getProvider());
        mogoLocation.setAddress(location.getAddress());
        mogoLocation.setDistrict(location.getDistrict());
        mogoLocation.setProvince(location.getProvince());
        mogoLocation.setAdCode(location.getAdCode());
        mogoLocation.setLocationDetail(location.getLocationDetail());
        mogoLocation.setPoiName(location.getPoiName());
        mogoLocation.setAoiName(location.getAoiName());
        mogoLocation.setErrCode(location.getErrorCode());
        mogoLocation.setErrInfo(location.getErrorInfo());
        mogoLocation.setStreetNum(location.getStreetNum());
        mogoLocation.setDescription(location.getDescription());
        mogoLocation.setBuildingId(location.getBuildingId());
        mogoLocation.setFloor(location.getFloor());
        mogoLocation.setGpsAccuracyStatus(location.getGpsAccuracyStatus());
        mogoLocation.setSatellite(location.getSatellites());
        return mogoLocation;
    }

    /**
     * Converts the app's point to the search SDK's LatLonPoint by reading the public lat and lon
     * fields. The query, tip and search-bound converters use it whenever they send a location to
     * the search services.
     */
    public static LatLonPoint fromMogo(MogoLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLonPoint(latLng.lat, latLng.lon);
    }

    /**
     * Produces the navigation SDK's point type from the same lat and lon fields, for calls into
     * the navigation APIs, which take NaviLatLng rather than LatLonPoint.
     */
    public static com.amap.api.navi.model.NaviLatLng fromMogoAsNavi(MogoLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.amap.api.navi.model.NaviLatLng(latLng.lat, latLng.lon);
    }

    /**
     * Java cannot overload on return type alone, and fromMogo(MogoLatLng) already returns
     * LatLonPoint. A map LatLng is therefore produced under this separate name, and
     * fromMogo(MogoPolylineOptions) uses it for every polyline point.
     */
    public static LatLng fromMogo2(MogoLatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.lat, latLng.lon);
    }

    /**
     * This is the point converter that most nested fromAMap methods rely on. Because it returns
     * null for a null point, a missing SDK coordinate becomes a null field in the Mogo object
     * rather than an exception.
     */
    public static MogoLatLng fromAMap(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new MogoLatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Gives the same result as fromAMap(LatLng) further down: latitude and longitude are copied
     * into a new MogoLatLng, and null input yields null.
     */
    public static MogoLatLng CameraPositionfromAMap(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new MogoLatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Only the location name and city are carried into the SDK geocode query. Any other properties
     * the app query may hold are not sent.
     */
    public static GeocodeQuery fromMogo(MogoGeocodeQuery geocodeQuery) {
        if (geocodeQuery == null) {
            return null;
        }
        return new GeocodeQuery(geocodeQuery.getLocationName(), geocodeQuery.getCity());
    }

    public static RegeocodeQuery fromMogo(MogoRegeocodeQuery query) {
        if (query == null) {
            return null;
        }
        // The point goes through fromMogo(MogoLatLng), so a query without a point produces an SDK
        // query holding a null point. The radius and coordinate type are passed through unchanged.
        return new RegeocodeQuery(fromMogo(query.getPoint()), query.getRadius(), query.getLatlngType());
    }

    /**
     * Converts an area-of-interest item. Its centre point goes through the LatLonPoint converter,
     * and the area value is copied as the SDK reports it.
     */
    public static MogoAoiItem fromAMap(AoiItem aoiItem) {
        if (aoiItem == null) {
            return null;
        }
        MogoAoiItem mogoAoiItem = new MogoAoiItem();
        mogoAoiItem.setAdCode(aoiItem.getAdCode());
        mogoAoiItem.setAoiArea(aoiItem.getAoiArea());
        mogoAoiItem.setAoiCenterPoint(fromAMap(aoiItem.getAoiCenterPoint()));
        mogoAoiItem.setAoiId(aoiItem.getAoiId());
        mogoAoiItem.setAoiName(aoiItem.getAoiName());
        return mogoAoiItem;
    }

    /**
     * Copies a business area's name and its centre point, converting the centre through
     * fromAMap(LatLonPoint).
     */
    public static MogoBusinessArea fromAMap(BusinessArea businessArea) {
        if (businessArea == null) {
            return null;
        }
        MogoBusinessArea mogoBusinessArea = new MogoBusinessArea();
        mogoBusinessArea.setCenterPoint(fromAMap(businessArea.getCenterPoint()));
        mogoBusinessArea.setName(businessArea.getName());
        return mogoBusinessArea;
    }

    /**
     * Copies a crossroad's direction, distance, and the IDs and names of both roads one to one.
     */
    public static MogoCrossroad fromAMap(Crossroad crossroad) {
        if (crossroad == null) {
            return null;
        }
        MogoCrossroad mogoCrossroad = new MogoCrossroad();
        mogoCrossroad.setDirection(crossroad.getDirection());
        mogoCrossroad.setDistance(crossroad.getDistance());
        mogoCrossroad.setFirstRoadId(crossroad.getFirstRoadId());
        mogoCrossroad.setFirstRoadName(crossroad.getFirstRoadName());
        mogoCrossroad.setSecondRoadId(crossroad.getSecondRoadId());
        mogoCrossroad.setSecondRoadName(crossroad.getSecondRoadName());
        return mogoCrossroad;
    }

    /**
     * Copies one forward-geocoding match. The coordinate goes through the LatLonPoint converter,
     * and the match level is kept as the SDK's raw value.
     */
    public static MogoGeocodeAddress fromAMap(GeocodeAddress address) {
        if (address == null) {
            return null;
        }
        MogoGeocodeAddress mogoGeocodeAddress = new MogoGeocodeAddress();
        mogoGeocodeAddress.setAdcode(address.getAdcode());
        mogoGeocodeAddress.setBuilding(address.getBuilding());
        mogoGeocodeAddress.setCity(address.getCity());
        mogoGeocodeAddress.setDistrict(address.getDistrict());
        mogoGeocodeAddress.setFormatAddress(address.getFormatAddress());
        mogoGeocodeAddress.setLatlng(fromAMap(address.getLatLonPoint()));
        mogoGeocodeAddress.setLevel(address.getLevel());
        mogoGeocodeAddress.setNeighborhood(address.getNeighborhood());
        mogoGeocodeAddress.setProvince(address.getProvince());
        mogoGeocodeAddress.setTownship(address.getTownship());
        return mogoGeocodeAddress;
    }

    /**
     * Returns null both for a null result and for a result without an address list, so callers
     * cannot tell those two cases apart. Otherwise the result always holds a list, which is empty
     * when the SDK list is empty.
     */
    public static MogoGeocodeResult fromAMap(GeocodeResult result) {
        if (result == null || result.getGeocodeAddressList() == null) {
            return null;
        }
        MogoGeocodeResult mogoGeocodeResult = new MogoGeocodeResult();
        List<MogoGeocodeAddress> addresses = new ArrayList<MogoGeocodeAddress>();
        for (GeocodeAddress address : result.getGeocodeAddressList()) {
            MogoGeocodeAddress mogoGeocodeAddress = fromAMap(address);
            // Null entries in the SDK list are dropped, because fromAMap(GeocodeAddress) returns
            // null only for null input. For example, a source list of [a, null, b] yields two
            // addresses in that order.
            if (mogoGeocodeAddress != null) {
                addresses.add(mogoGeocodeAddress);
            }
        }
        mogoGeocodeResult.setAddresses(addresses);
        return mogoGeocodeResult;
    }

    /**
     * Copies the floor number, floor name and POI ID of an indoor location.
     */
    public static MogoIndoorData fromAMap(IndoorData indoorData) {
        if (indoorData == null) {
            return null;
        }
        MogoIndoorData mogoIndoorData = new MogoIndoorData();
        mogoIndoorData.setFloor(indoorData.getFloor());
        mogoIndoorData.setFloorName(indoorData.getFloorName());
        mogoIndoorData.setPoiId(indoorData.getPoiId());
        return mogoIndoorData;
    }

    /**
     * Copies a POI photo's title and URL; no image data is fetched here.
     */
    public static MogoPhoto fromAMap(Photo photo) {
        if (photo == null) {
            return null;
        }
        MogoPhoto mogoPhoto = new MogoPhoto();
        mogoPhoto.setTitle(photo.getTitle());
        mogoPhoto.setUrl(photo.getUrl());
        return mogoPhoto;
    }

    public static MogoPoiItemExtension fromAMap(PoiItemExtension extension) {
        if (extension == null) {
            return null;
        }
        MogoPoiItemExtension mogoExtension = new MogoPoiItemExtension();
        mogoExtension.setOpentime(extension.getOpentime());
        // The SDK exposes the rating through getmRating, and it is stored under the app's
        // setRating.
        mogoExtension.setRating(extension.getmRating());
        return mogoExtension;
    }

    /**
     * Converts a reverse-geocoding road. Its point comes from getLatLngPoint, which still returns
     * a LatLonPoint and is converted through the LatLonPoint converter.
     */
    public static MogoRegeocodeRoad fromAMap(RegeocodeRoad road) {
        if (road == null) {
            return null;
        }
        MogoRegeocodeRoad mogoRoad = new MogoRegeocodeRoad();
        mogoRoad.setDirection(road.getDirection());
        mogoRoad.setDistance(road.getDistance());
        mogoRoad.setId(road.getId());
        mogoRoad.setName(road.getName());
        mogoRoad.setPoint(fromAMap(road.getLatLngPoint()));
        return mogoRoad;
    }

    /**
     * Copies the nearest street-number details, converting the coordinate through the LatLonPoint
     * converter.
     */
    public static MogoStreetNumber fromAMap(StreetNumber streetNumber) {
        if (streetNumber == null) {
            return null;
        }
        MogoStreetNumber mogoStreetNumber = new MogoStreetNumber();
        mogoStreetNumber.setDirection(streetNumber.getDirection());
        mogoStreetNumber.setDistance(streetNumber.getDistance());
        mogoStreetNumber.setLatLonPoint(fromAMap(streetNumber.getLatLonPoint()));
        mogoStreetNumber.setNumber(streetNumber.getNumber());
        mogoStreetNumber.setStreet(streetNumber.getStreet());
        return mogoStreetNumber;
    }

    /**
     * Copies a sub-POI, such as an entrance or part of a larger POI, field by field, converting
     * its point through the LatLonPoint converter.
     */
    public static MogoSubPoiItem fromAMap(SubPoiItem subPoiItem) {
        if (subPoiItem == null) {
            return null;
        }
        MogoSubPoiItem mogoSubPoiItem = new MogoSubPoiItem();
        mogoSubPoiItem.setDistance(subPoiItem.getDistance());
        mogoSubPoiItem.setPoiId(subPoiItem.getPoiId());
        mogoSubPoiItem.setPoint(fromAMap(subPoiItem.getLatLonPoint()));
        mogoSubPoiItem.setSnippet(subPoiItem.getSnippet());
        mogoSubPoiItem.setSubName(subPoiItem.getSubName());
        mogoSubPoiItem.setSubTypeDes(subPoiItem.getSubTypeDes());
        mogoSubPoiItem.setTitle(subPoiItem.getTitle());
        return mogoSubPoiItem;
    }

    /**
     * Converts a full POI, including its nested entrance, exit, indoor data, photos, extension and
     * sub-POIs, each through its own converter. Nested values that are null in the SDK item stay
     * null in the result.
     */
    public static MogoPoiItem fromAMap(PoiItem poiItem) {
        if (poiItem == null) {
            return null;
        }
        MogoPoiItem mogoPoiItem = new MogoPoiItem();
        mogoPoiItem.setAdCode(poiItem.getAdCode());
        mogoPoiItem.setAdName(poiItem.getAdName());
        mogoPoiItem.setBusinessArea(poiItem.getBusinessArea());
        mogoPoiItem.setCityCode(poiItem.getCityCode());
        mogoPoiItem.setCityName(poiItem.getCityName());
        mogoPoiItem.setDirection(poiItem.getDirection());
        mogoPoiItem.setDistance(poiItem.getDistance());
        mogoPoiItem.setEmail(poiItem.getEmail());
        // The entrance and exit are LatLonPoints, so both use the point converter and become null
        // when the SDK has none.
        mogoPoiItem.setEnter(fromAMap(poiItem.getEnter()));
        mogoPoiItem.setExit(fromAMap(poiItem.getExit()));
        mogoPoiItem.setIndoorData(fromAMap(poiItem.getIndoorData()));
        mogoPoiItem.setParkingType(poiItem.getParkingType());
        mogoPoiItem.setIndoorMap(poiItem.isIndoorMap());
        // The photo list is set only when the SDK returns one, so a POI without photos keeps
        // whatever default MogoPoiItem holds. Null photo entries are dropped.
        if (poiItem.getPhotos() != null) {
            List<MogoPhoto> photos = new ArrayList<MogoPhoto>();
            for (Photo photo : poiItem.getPhotos()) {
                MogoPhoto item = fromAMap(photo);
                if (item != null) {
                    photos.add(item);
                }
            }
            mogoPoiItem.setPhotos(photos);
        }
        mogoPoiItem.setPoiExtension(fromAMap(poiItem.getPoiExtension()));
        mogoPoiItem.setPoiId(poiItem.getPoiId());
        mogoPoiItem.setPoint(fromAMap(poiItem.getLatLonPoint()));
        mogoPoiItem.setPostcode(poiItem.getPostcode());
        mogoPoiItem.setProvinceCode(poiItem.getProvinceCode());
        mogoPoiItem.setProvinceName(poiItem.getProvinceName());
        mogoPoiItem.setShopID(poiItem.getShopID());
        mogoPoiItem.setSnippet(poiItem.getSnippet());
        // Each sub-POI is converted through fromAMap(SubPoiItem), and the list is assigned only
        // when the SDK provides one.
        if (poiItem.getSubPois() != null) {
            List<MogoSubPoiItem> subPois = new ArrayList<MogoSubPoiItem>();
            for (SubPoiItem item : poiItem.getSubPois()) {
                subPois.add(fromAMap(item));
            }
            mogoPoiItem.setSubPois(subPois);
        }
        mogoPoiItem.setTel(poiItem.getTel());
        mogoPoiItem.setTypeCode(poiItem.getTypeCode());
        mogoPoiItem.setTitle(poiItem.getTitle());
        mogoPoiItem.setTypeDes(poiItem.getTypeDes());
        mogoPoiItem.setWebsite(poiItem.getWebsite());
        return mogoPoiItem;
    }

    /**
     * Converts a reverse-geocoding address. Each of the aoi, business-area, crossroad, POI and
     * road lists follows the same pattern: skip the list when it is null, convert each element
     * through its own overload, and assign the new list.
     */
    public static MogoRegeocodeAddress fromAMap(RegeocodeAddress regeocodeAddress) {
        if (regeocodeAddress == null) {
            return null;
        }
        MogoRegeocodeAddress mogoRegeocodeAddress = new MogoRegeocodeAddress();
        mogoRegeocodeAddress.setAdCode(regeocodeAddress.getAdCode());
        // Null AOI entries are dropped; business areas, crossroads and roads below are filtered
        // the same way.
        if (regeocodeAddress.getAois() != null) {
            List<MogoAoiItem> aois = new ArrayList<MogoAoiItem>();
            for (AoiItem item : regeocodeAddress.getAois()) {
                MogoAoiItem aoiItem = fromAMap(item);
                if (aoiItem != null) {
                    aois.add(aoiItem);
                }
            }
            mogoRegeocodeAddress.setAois(aois);
        }
        mogoRegeocodeAddress.setBuilding(regeocodeAddress.getBuilding());
        if (regeocodeAddress.getBusinessAreas() != null) {
            List<MogoBusinessArea> businessAreas = new ArrayList<MogoBusinessArea>();
            for (BusinessArea item : regeocodeAddress.getBusinessAreas()) {
                MogoBusinessArea businessArea = fromAMap(item);
                if (businessArea != null) {
                    businessAreas.add(businessArea);
                }
            }
            mogoRegeocodeAddress.setBusinessAreas(businessAreas);
        }
        mogoRegeocodeAddress.setCity(regeocodeAddress.getCity());
        mogoRegeocodeAddress.setCityCode(regeocodeAddress.getCityCode());
        mogoRegeocodeAddress.setCountry(regeocodeAddress.getCountry());
        if (regeocodeAddress.getCrossroads() != null) {
            List<MogoCrossroad> crossroads = new ArrayList<MogoCrossroad>();
            for (Crossroad crossroad : regeocodeAddress.getCrossroads()) {
                MogoCrossroad mogoCrossroad = fromAMap(crossroad);
                if (mogoCrossroad != null) {
                    crossroads.add(mogoCrossroad);
                }
            }
            mogoRegeocodeAddress.setCrossroads(crossroads);
        }
        mogoRegeocodeAddress.setDistrict(regeocodeAddress.getDistrict());
        mogoRegeocodeAddress.setFormatAddress(regeocodeAddress.getFormatAddress());
        mogoRegeocodeAddress.setNeighborhood(regeocodeAddress.getNeighborhood());
        // Each nearby POI is converted through fromAMap(PoiItem), so every element carries the
        // full nested conversion of photos, sub-POIs and points.
        if (regeocodeAddress.getPois() != null) {
            List<MogoPoiItem> pois = new ArrayList<MogoPoiItem>();
            for (PoiItem poiItem : regeocodeAddress.getPois()) {
                pois.add(fromAMap(poiItem));
            }
            mogoRegeocodeAddress.setPois(pois);
        }
        mogoRegeocodeAddress.setProvince(regeocodeAddress.getProvince());
        if (regeocodeAddress.getRoads() != null) {
            List<MogoRegeocodeRoad> roads = new ArrayList<MogoRegeocodeRoad>();
            for (RegeocodeRoad item : regeocodeAddress.getRoads()) {
                MogoRegeocodeRoad road = fromAMap(item);
                if (road != null) {
                    roads.add(road);
                }
            }
            mogoRegeocodeAddress.setRoads(roads);
        }
        // The street number is a single object rather than a list, so it is converted directly,
        // and a null street number becomes null.
        mogoRegeocodeAddress.setStreetNumber(fromAMap(regeocodeAddress.getStreetNumber()));
        mogoRegeocodeAddress.setTowncode(regeocodeAddress.getTowncode());
        mogoRegeocodeAddress.setTownship(regeocodeAddress.getTownship());
        return mogoRegeocodeAddress;
    }

    public static MogoRegeocodeResult fromAMap(RegeocodeResult result) {
        if (result == null) {
            return null;
        }
        MogoRegeocodeResult mogoRegeocodeResult = new MogoRegeocodeResult();
        // A result whose address is null still produces a non-null MogoRegeocodeResult, holding a
        // null address.
        mogoRegeocodeResult.setRegeocodeAddress(fromAMap(result.getRegeocodeAddress()));
        return mogoRegeocodeResult;
    }

    /**
     * Builds the SDK input-tips query. The keyword and city go to the constructor, while the city
     * limit, location and type are set afterwards.
     */
    public static InputtipsQuery fromMogo(MogoInputtipsQuery query) {
        if (query == null) {
            return null;
        }
        InputtipsQuery inputtipsQuery = new InputtipsQuery(query.getKeyword(), query.getCity());
        inputtipsQuery.setCityLimit(query.isCityLimit());
        // The bias location goes through fromMogo(MogoLatLng), so a query without a location sets
        // a null location.
        inputtipsQuery.setLocation(fromMogo(query.getLocation()));
        inputtipsQuery.setType(query.getType());
        return inputtipsQuery;
    }

    /**
     * Converts one autocomplete tip. The SDK getter is getAdcode, while the app setter is
     * setAdCode. The tip's point is converted through the LatLonPoint converter, so a tip without
     * coordinates keeps a null point.
     */
    public static MogoTip fromAMap(Tip tip) {
        if (tip == null) {
            return null;
        }
        MogoTip mogoTip = new MogoTip();
        mogoTip.setAdCode(tip.getAdcode());
        mogoTip.setAddress(tip.getAddress());
        mogoTip.setDistrict(tip.getDistrict());
        mogoTip.setName(tip.getName());
        mogoTip.setPoiID(tip.getPoiID());
        mogoTip.setPoint(fromAMap(tip.getPoint()));
        mogoTip.setTypeCode(tip.getTypeCode());
        return mogoTip;
    }

    /**
     * Converts a POI picked on the map itself, whose coordinate is a map LatLng, so it uses
     * fromAMap(LatLng) rather than the LatLonPoint converter.
     */
    public static MogoPoi fromAMap(Poi poi) {
        if (poi == null) {
            return null;
        }
        MogoPoi mogoPoi = new MogoPoi();
        mogoPoi.setCoordinate(fromAMap(poi.getCoordinate()));
        mogoPoi.setName(poi.getName());
        mogoPoi.setPoiId(poi.getPoiId());
        return mogoPoi;
    }

    public static MogoPoiSearchQuery fromAMap(com.amap.api.services.poisearch.PoiSearch.Query query) {
        if (query == null) {
            return null;
        }
        MogoPoiSearchQuery mogoQuery = new MogoPoiSearchQuery(query.getQueryString(), query.getCategory(), query.getCity());
        mogoQuery.setBuilding(query.getBuilding());
        // The SDK query exposes the city limit through getCityLimit, while the app query uses
        // isCityLimit in the opposite converter.
        mogoQuery.setCityLimit(query.getCityLimit());
        mogoQuery.setDistanceSort(query.isDistanceSort());
        mogoQuery.setLocation(fromAMap(query.getLocation()));
        mogoQuery.setPageNum(query.getPageNum());
        mogoQuery.setPageSize(query.getPageSize());
        return mogoQuery;
    }

    /**
     * Carries the same set of properties as fromAMap(PoiSearch.Query): keyword, category and city
     * in the constructor, then building, city limit, distance sort, location, page number and page
     * size. A property added to one direction needs the matching line in the other.
     */
    public static com.amap.api.services.poisearch.PoiSearch.Query fromMogo(MogoPoiSearchQuery query) {
        if (query == null) {
            return null;
        }
        com.amap.api.services.poisearch.PoiSearch.Query newQuery =
                new com.amap.api.services.poisearch.PoiSearch.Query(query.getQuery(), query.getCategory(), query.getCity());
        newQuery.setBuilding(query.getBuilding());
        newQuery.setCityLimit(query.isCityLimit());
        newQuery.setDistanceSort(query.isDistanceSort());
        newQuery.setLocation(fromMogo(query.getLocation()));
        newQuery.setPageNum(query.getPageNum());
        newQuery.setPageSize(query.getPageSize());
        return newQuery;
    }

    public static WeatherSearchQuery fromAMap(MogoWeatherSearchQuery query) {
        if (query == null) {
            return null;
        }
        // Only the city is taken from the app query, and the second constructor argument is always
        // the fixed value 1.
        return new WeatherSearchQuery(query.getCity(), 1);
    }

    /**
     * Every field is read from result.getLiveResult(), so the converted result describes only the
     * current live conditions, with province, city, area code, weather, temperature, wind
     * direction, wind power and humidity.
     */
    public static MogoLocalWeatherLiveResult fromAMap(LocalWeatherLiveResult result) {
        if (result == null) {
            return null;
        }
        MogoLocalWeatherLiveResult mogoResult = new MogoLocalWeatherLiveResult();
        mogoResult.setProvince(result.getLiveResult().getProvince());
        mogoResult.setCity(result.getLiveResult().getCity());
        mogoResult.setAdCode(result.getLiveResult().getAdCode());
        mogoResult.setWeather(result.getLiveResult().getWeather());
        mogoResult.setTemperature(result.getLiveResult().getTemperature());
        mogoResult.setWindDirection(result.getLiveResult().getWindDirection());
        mogoResult.setWindPower(result.getLiveResult().getWindPower());
        mogoResult.setHumidity(result.getLiveResult().getHumidity());

        return mogoResult;

    }

    public static MogoSearchBound fromAMap(PoiSearch.SearchBound bound) {
        if (bound == null) {
            return null;
        }
        // The shape string selects the constructor. "Bound" is a centre with a range and distance
        // sort, "Polygon" is a point list, and "Rectangle" is the lower-left and upper-right
        // corners. For example, a "Polygon" bound becomes a MogoSearchBound built from
        // fromAMap(List<LatLonPoint>).
        if ("Bound".equals(bound.getShape())) {
            return new MogoSearchBound(fromAMap(bound.getCenter()), bound.getRange(), bound.isDistanceSort());
        } else if ("Polygon".equals(bound.getShape())) {
            return new MogoSearchBound(fromAMap(bound.getPolyGonList()));
        } else if ("Rectangle".equals(bound.getShape())) {
            return new MogoSearchBound(fromAMap(bound.getLowerLeft()), fromAMap(bound.getUpperRight()));
        }
        // A shape that matches none of the three strings, including a null shape, returns null
        // rather than a partial bound.
        return null;
    }

    /**
     * Converts element by element with the list pre-sized to the source size, so order and length
     * are kept. A null element becomes a null MogoLatLng in the same position.
     */
    public static List<MogoLatLng> fromAMap(List<LatLonPoint> src) {
        if (src == null) {
            return null;
        }
        List<MogoLatLng> dst = new ArrayList<MogoLatLng>(src.size());
        for (LatLonPoint latLonPoint : src) {
            dst.add(fromAMap(latLonPoint));
        }
        return dst;
    }

    /**
     * Does the reverse of fromAMap(List<LatLonPoint>), keeping order and length; null elements map
     * to null LatLonPoints.
     */
    public static List<LatLonPoint> fromMogo(List<MogoLatLng> src) {
        if (src == null) {
            return null;
        }
        List<LatLonPoint> dst = new ArrayList<LatLonPoint>(src.size());
        for (MogoLatLng mogoLatLng : src) {
            dst.add(fromMogo(mogoLatLng));
        }
        return dst;
    }

    public static PoiSearch.SearchBound fromMogo(MogoSearchBound bound) {
        if (bound == null) {
            return null;
        }
        // The comparison uses equals on exact strings, so it is case-sensitive: "polygon" in lower
        // case matches nothing and the method returns null.
        if ("Bound".equals(bound.getShape())) {
            return new PoiSearch.SearchBound(fromMogo(bound.getCenterPoint()), bound.getRadiusInMeters(), bound.isDistanceSort());
        } else if ("Polygon".equals(bound.getShape())) {
            return new PoiSearch.SearchBound(fromMogo(bound.getPolyGonList()));
        } else if ("Rectangle".equals(bound.getShape())) {
            return new PoiSearch.SearchBound(fromMogo(bound.getLowerLeft()), fromMogo(bound.getUpperRight()));
        }
        return null;
    }

    /**
     * Only the POI list is copied from the search result, and each item gets the full nested
     * PoiItem conversion. When the SDK returns no list, the POI field of the result is left unset.
     */
    public static MogoPoiResult fromAMap(PoiResult src) {
        if (src == null) {
            return null;
        }
        MogoPoiResult dst = new MogoPoiResult();
        if (src.getPois() != null) {
            List<PoiItem> srcPois = src.getPois();
            ArrayList<MogoPoiItem> dstPois = new ArrayList<MogoPoiItem>(srcPois.size());
            for (PoiItem poiItem : srcPois) {
                dstPois.add(fromAMap(poiItem));
            }
            dst.setPois(dstPois);
        }
        return dst;
    }

    /**
     * Converts a navigation progress update. The Context is needed only to turn the SDK's icon
     * type into a drawable resource ID through IconTypeUtils. Remaining distances and times for
     * the current step and the whole path are copied as the SDK reports them.
     */
    public static MogoNaviInfo fromAMap(Context ctx, NaviInfo src) {
        if (src == null) {
            return null;
        }
        MogoNaviInfo dst = new MogoNaviInfo();
        dst.setCurrentRoadName(src.getCurrentRoadName());
        dst.setCurrentSpeed(src.getCurrentSpeed());
        dst.setCurStepRetainDistance(src.getCurStepRetainDistance());
        dst.setCurStepRetainTime(src.getCurStepRetainTime());
        dst.setIconResId(IconTypeUtils.getResIdByIconType(ctx, src.getIconType()));
        dst.setNextRoadName(src.getNextRoadName());
        dst.setPathRetainDistance(src.getPathRetainDistance());
        dst.setPathRetainTime(src.getPathRetainTime());
        return dst;
    }

    /**
     * Converts a congestion report from the navigation SDK's free-driving mode, including the
     * per-segment links and their coordinates.
     */
    public static MogoCongestionInfo fromAMap(AimLessModeCongestionInfo src) {
        if (src == null) {
            return null;
        }
        MogoCongestionInfo dst = new MogoCongestionInfo();
        dst.setCongestionStatus(src.getCongestionStatus());
        dst.setEventLat(src.getEventLat());
        dst.setEventLon(src.getEventLon());
        dst.setEventType(src.getEventType());
        // The link list is installed before the loop because each link is appended through
        // getCongestionLinks(). An absent or empty SDK array therefore leaves an empty list rather
        // than null.
        dst.setCongestionLinks(new ArrayList<MogoCongestionLink>());
        dst.setLength(src.getLength());
        dst.setRoadName(src.getRoadName());
        dst.setTime(src.getTime());
        // Null links are skipped. For example, an array of [l1, null, l2] yields two
        // MogoCongestionLinks in that order.
        if (src.getAmapCongestionLinks() != null && src.getAmapCongestionLinks().length != 0) {
            for (AMapCongestionLink link : src.getAmapCongestionLinks()) {
                if (link == null) {
                    continue;
                }
                MogoCongestionLink dstLink = new MogoCongestionLink();
                dstLink.setCongestionStatus(link.getCongestionStatus());
                // The coordinate list is created only when the SDK link has coordinates, and null
                // coordinates are skipped. A link without coordinates keeps its coords unset.
                // NaviLatLng values are copied inline into MogoLatLng rather than through a
                // converter in this class.
                if (link.getCoords() != null) {
                    dstLink.setCoords(new ArrayList<MogoLatLng>());
                    for (NaviLatLng coord : link.getCoords()) {
                        if (coord == null) {
                            continue;
                        }
                        dstLink.getCoords().add(new MogoLatLng(coord.getLatitude(), coord.getLongitude()));
                    }
                }
                dst.getCongestionLinks().add(dstLink);
            }
        }
        return dst;
    }

    public static MogoTraffic fromAMap(AMapNaviTrafficFacilityInfo[] src) {
        if (src == null || src.length == 0) {
            return null;
        }
        // Only the first non-null facility is converted
        for (AMapNaviTrafficFacilityInfo link : src) {
            // A null array, an empty array and an array of only nulls all end in null. For [null,
            // f], only f is converted.
            if (link == null) {
                continue;
            }
            // The traffic object is always created with TYPE_AIM. The SDK's broadcast type is
            // stored as the traffic type, and latitude and longitude come from the SDK object's
            // public fields.
            MogoTraffic traffic = new MogoTraffic(MogoTraffic.TYPE_AIM);
            traffic.setDistance(link.getDistance());
            traffic.setSpeedLimit(link.getLimitSpeed());
            traffic.setTrafficType(link.getBroadcastType());
            traffic.setLat(link.latitude);
            traffic.setLon(link.longitude);
            return traffic;
        }
        return null;
    }

    /**
     * Builds SDK polyline options from the app's description. Points go through fromMogo2. Width,
     * colour, z-index, visibility, geodesic, dotted and gradient flags, transparency and the
     * mask-layer flag are passed through, while the cap, join and dotted-line type are fixed here.
     */
    public static PolylineOptions fromMogo(MogoPolylineOptions options) {
        if (options == null) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        // Points are added only when the app gives a list, so a polyline without points is created
        // empty. A null point becomes a null LatLng entry.
        if (options.getPoints() != null) {
            List<LatLng> points = new ArrayList<LatLng>();
            for (MogoLatLng point : options.getPoints()) {
                points.add(fromMogo2(point));
            }
            polylineOptions.addAll(points);
        }
        polylineOptions.width(options.getWidth());
        polylineOptions.color(options.getColor());
        polylineOptions.zIndex(options.getZIndex());
        polylineOptions.visible(options.isVisible());
        polylineOptions.geodesic(options.isGeodesic());
        polylineOptions.setDottedLine(options.isDottedLine());
        polylineOptions.useGradient(options.isGradient());
        // Per-point colour values are passed only when present; otherwise the builder keeps its
        // own setting and the single colour set above applies.
        if (options.getColorValues() != null) {
            polylineOptions.colorValues(options.getColorValues());
        }
        polylineOptions.transparency(options.getTransparency());
        polylineOptions.aboveMaskLayer(options.isAboveMaskLayer());
        // Round caps and joins are set on every polyline regardless of the app's options, so
        // MogoPolylineOptions has no control over these.
        polylineOptions.lineCapType(PolylineOptions.LineCapType.LineCapRound);
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        // The dotted-line type is always set to 1, whether or not setDottedLine was enabled above.
        polylineOptions.setDottedLineType(1);
        return polylineOptions;
    }

    /**
     * Copies a map LatLng into a MogoLatLng. The map-POI and camera converters use it, and it
     * gives the same result as CameraPositionfromAMap.
     */
    public static MogoLatLng fromAMap(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new MogoLatLng(latLng.latitude, latLng.longitude);
    }

    public static MapCameraPosition fromAMap(CameraPosition position) {
        if (position == null) {
            return null;
        }
        // The target goes through fromAMap(LatLng), and bearing, tilt and zoom are passed in that
        // constructor order, so a null target produces a camera position with a null point.
        return new MapCameraPosition(fromAMap(position.target), position.bearing, position.tilt, position.zoom);
    }
}
