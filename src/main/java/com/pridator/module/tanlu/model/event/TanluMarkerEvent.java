/*
 * Event wrapping a single MarkerExploreWay reference, which is passed in at construction and
 * exposed as a public field.
 */
package com.pridator.module.tanlu.model.event;

import com.pridator.module.common.entity.MarkerExploreWay;

public class TanluMarkerEvent  {
    public MarkerExploreWay markerExploreWay;

    public TanluMarkerEvent(MarkerExploreWay markerExploreWay) {
        this.markerExploreWay = markerExploreWay;
    }
}
