/*
 * Generic contract that draws a POI from typed data and clears it again.
 */
package com.pridator.module.v2x.scenario.view;

public interface IV2XMarker<T> {

    void drawPOI(T data);

    void clearPOI();

}
