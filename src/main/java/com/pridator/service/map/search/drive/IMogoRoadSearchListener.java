/*
 * Receives a planned driving route as map points.
 */
package com.pridator.service.map.search.drive;

import com.pridator.service.map.model.MogoLatLng;

import java.util.List;

/**
 * 驾车路线规划监听
 */
public interface IMogoRoadSearchListener {

    void onDrivePathSearched(List<MogoLatLng> result);

}
