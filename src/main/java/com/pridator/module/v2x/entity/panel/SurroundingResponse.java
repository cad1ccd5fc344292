package com.pridator.module.v2x.entity.panel;

import com.pridator.module.common.entity.MarkerResponse;

/**
 * Answer of getLauncherSnapshotDataResponse (the surrounding tab): the same snapshot card result as
 * the marker refresh, whose exploreWay list holds the events around the car.
 */
public class SurroundingResponse extends MarkerResponse {
}
