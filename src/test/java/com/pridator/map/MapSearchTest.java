package com.pridator.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pridator.service.map.exception.MogoMapException;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.map.search.geo.IMogoGeoSearch;
import com.pridator.service.map.search.geo.IMogoGeoSearchListener;
import com.pridator.service.map.search.geo.MogoGeocodeResult;
import com.pridator.service.map.search.geo.MogoRegeocodeResult;
import com.pridator.service.map.search.geo.query.MogoGeocodeQuery;
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery;
import com.pridator.service.map.search.inputtips.IMogoInputtipsSearch;
import com.pridator.service.map.search.inputtips.query.MogoInputtipsQuery;
import com.pridator.service.map.search.poisearch.IMogoPoiSearch;
import com.pridator.service.map.search.poisearch.IMogoPoiSearchListener;
import com.pridator.service.map.search.geo.MogoPoiItem;
import com.pridator.service.map.search.poisearch.MogoPoiResult;
import com.pridator.service.map.search.poisearch.query.MogoPoiSearchQuery;
import com.pridator.service.map.search.weathersearch.IMogoWeatherSearch;
import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;
import com.pridator.testing.WithStandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The search clients of MapProvider answer their listeners from the AMap stand-in's searches. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchTest extends WithStandInServer {

    private Application app;
    private MapProvider provider;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        provider = new MapProvider();
        provider.init(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MogoInputtipsQuery tips(String keyword) {
        MogoInputtipsQuery q = new MogoInputtipsQuery();
        q.setKeyword(keyword);
        q.setCity("北京");
        return q;
    }

    @Test
    public void inputTipsAnswerOnlyAValidQueryAndFollowSetQuery() {
        IMogoInputtipsSearch search = provider.getInputtipsSearch(app, tips(""));
        search.setInputtipsListener(list -> answers.add("tips " + list.size()));
        search.requestInputtipsAsyn();
        idle();
        assertTrue(answers.isEmpty());

        search.setQuery(tips("加油站"));
        search.requestInputtipsAsyn();
        idle();
        // The gas stations of both cities (the query is not limited to its city).
        assertEquals(List.of("tips 5"), answers);
    }

    @Test
    public void poiSearchAnswersTheListenerAndAQueryWithoutKeywordFails() throws Exception {
        IMogoPoiSearch search = provider.getPoiSearch(app, new MogoPoiSearchQuery("加油站", "", "北京"));
        search.setPoiSearchListener(new IMogoPoiSearchListener() {
            @Override
            public void onPoiSearched(MogoPoiResult poiResult, int resultCode) {
                answers.add("pois " + poiResult.getPois().size() + " " + resultCode);
            }

            @Override
            public void onPoiItemSearched(MogoPoiItem poiItem, int resultCode) {
                answers.add("item " + poiItem + " " + resultCode);
            }
        });
        search.searchPOIAsyn();
        search.searchPOIIdAsyn("B000A60DA1");
        idle();
        assertEquals(List.of("pois 3 1000", "item null 1903"), answers);

        search.setQuery(new MogoPoiSearchQuery("", ""));
        try {
            search.searchPOI();
            fail();
        } catch (MogoMapException expected) {
        }
    }

    @Test
    public void geocodeAnswersReverseAndForwardQueries() {
        IMogoGeoSearch search = provider.getGeoSearch(app);
        search.setGeoSearchListener(new IMogoGeoSearchListener() {
            @Override
            public void onRegeocodeSearched(MogoRegeocodeResult result) {
                answers.add("address " + result.getRegeocodeAddress().getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(MogoGeocodeResult result) {
                answers.add("found " + result.getAddresses().size());
            }
        });
        MogoRegeocodeQuery reverse = new MogoRegeocodeQuery();
        reverse.setPoint(new MogoLatLng(39.9, 116.4));
        reverse.setRadius(200);
        search.getFromLocationAsyn(reverse);
        MogoGeocodeQuery forward = new MogoGeocodeQuery();
        forward.setLocationName("天安门");
        forward.setCity("北京");
        search.getFromLocationNameAsyn(forward);
        idle();
        // The nearest place lies within the radius: the address is its own.
        assertEquals(List.of("address 北京市东城区东长安街天安门广场东侧公共卫生间", "found 3"), answers);
    }

    @Test
    public void weatherAnswersTheCitysLiveWeather() {
        MogoWeatherSearchQuery query = new MogoWeatherSearchQuery();
        query.setCity("北京");
        IMogoWeatherSearch search = provider.getWeatherSearch(app, query);
        search.setListener((result, code) -> answers.add(result.getWeather() + " " + result.getTemperature() + " " + code));
        search.searchWeatherAsyn();
        idle();
        assertEquals(List.of("晴 3 1000"), answers);
    }
}
