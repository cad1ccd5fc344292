/*
 * Exposes the map module's services through IMapProvider under the router path "/map/api", so
 * other modules reach them only through the interface types. The location client, coordinates,
 * navigation, markers, map view controller, host listener register, polylines and maps init come
 * from each class's getInstance. Each call for input tips, geocode, POI or weather search
 * constructs a new client bound to the context and query passed in. init does nothing, and the
 * provider keeps no fields, so any state lives in the objects it returns.
 */
package com.pridator.map;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;

import com.pridator.map.location.ALocationClient;
import com.pridator.map.location.CoordinateUtils;
import com.pridator.map.mapinit.MapsInit;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.map.marker.MarkerHandler;
import com.pridator.map.navi.NaviClient;
import com.pridator.map.polyline.PolylineHandler;
import com.pridator.map.search.GeocodeSearchClient;
import com.pridator.map.search.InputtipsSearch;
import com.pridator.map.search.PoiSearchClient;
import com.pridator.map.search.WeatherSearchClient;
import com.pridator.service.map.IMapProvider;
import com.pridator.service.map.listener.IMogoHosListenerRegister;
import com.pridator.service.map.listener.MogoHosListenerRegister;
import com.pridator.service.map.location.ICoordinate;
import com.pridator.service.map.location.IMogoLocationClient;
import com.pridator.service.map.mapinit.IMapsInit;
import com.pridator.service.map.mapview.IMapNaviViewController;
import com.pridator.service.map.marker.IMogoMarkerManager;
import com.pridator.service.map.navi.IMogoNavi;
import com.pridator.service.map.polyline.IPolylineHandler;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.inputtips.IMogoInputtipsSearch;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearch;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;

@Route(path = "/map/api")
public class MapProvider implements IMapProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public IMapsInit getMapsInit() {
        return MapsInit.getInstance();
    }

    @Override
    public IMogoLocationClient getSingletonLocationClient(Context context) {
        return ALocationClient.getInstance(context);
    }

    @Override
    public ICoordinate getCoordinate(Context context) {
        return CoordinateUtils.getInstance(context);
    }

    @Override
    public IMogoInputtipsSearch getInputtipsSearch(Context context, MogoInputtipsQuery query) {
        // A search client is built per call with its query, so a different query needs a new
        // client from this provider.
        return new InputtipsSearch(context, query);
    }

    @Override
    public IMogoGeoSearch getGeoSearch(Context context) {
        return new GeocodeSearchClient(context);
    }

    @Override
    public IMogoPoiSearch getPoiSearch(Context context, MogoPoiSearchQuery poiSearchQuery) {
        return new PoiSearchClient(context, poiSearchQuery);
    }

    @Override
    public IMogoWeatherSearch getWeatherSearch(Context context, MogoWeatherSearchQuery mogoSearchQuery) {
        return new WeatherSearchClient(context, mogoSearchQuery);
    }

    @Override
    public IMogoNavi getNavi(Context context) {
        return NaviClient.getInstance(context);
    }

    /**
     * The context argument is not passed on; the marker manager comes from
     * MarkerHandler.getInstance() whatever context is given.
     */
    @Override
    public IMogoMarkerManager getMarkerManager(Context context) {
        return MarkerHandler.getInstance();
    }

    @Override
    public IMapNaviViewController getMapUIController() {
        // Returns the same handler that MapFragment initialises with its AMapNaviView, so callers
        // act on the view that fragment shows.
        return AMapNaviViewHandler.getInstance();
    }

    @Override
    public IMogoHosListenerRegister getHostListenerRegister() {
        return MogoHosListenerRegister.getInstance();
    }

    @Override
    public IPolylineHandler getPolylineHandler() {
        return PolylineHandler.getInstance();
    }

}
