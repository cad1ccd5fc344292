/*
 * Weather search contract: a query and a listener are set on the searcher, and searchWeatherAsyn
 * starts the lookup.
 */
package com.pridator.service.map.search.weathersearch;

import com.pridator.service.map.search.weathersearch.query.MogoWeatherSearchQuery;

public interface IMogoWeatherSearch {

    void setQuery(MogoWeatherSearchQuery query);

    void setListener(IMogoWeatherSearchListener listener);

    void searchWeatherAsyn();

}
