/*
 * Callback that receives a live weather result together with an int status code.
 */
package com.pridator.service.map.search.weathersearch;

public interface IMogoWeatherSearchListener {

    void onWeatherLiveSearched(MogoLocalWeatherLiveResult mogoLocalWeathLiverResult, int code);

}
