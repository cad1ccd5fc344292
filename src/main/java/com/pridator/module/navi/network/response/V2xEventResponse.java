package com.pridator.module.navi.network.response;

import com.pridator.module.common.entity.MarkerExploreWay;

import java.util.List;

/**
 * The road events along a route (SearchApiService.batchGetInfo).
 */
public class V2xEventResponse {
    private List<MarkerExploreWay> result;

    public List<MarkerExploreWay> getResult() {
        return result;
    }

    public void setResult(List<MarkerExploreWay> result) {
        this.result = result;
    }
}
