/*
 * Creation entry point that turns filled-in options into a live polyline.
 */
package com.pridator.service.map.polyline;

public interface IPolylineHandler {

    IMogoPolyline addPolyline(MogoPolylineOptions options);

}
