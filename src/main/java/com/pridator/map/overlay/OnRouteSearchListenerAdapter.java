/*
 * Supplies empty bodies for each of the four route-search callbacks, so a subclass overrides only
 * the result type it needs. RouteOverlayHelper subclasses it anonymously for drive results, and
 * each default body ignores its result and status code.
 */
package com.pridator.map.overlay;

import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public abstract class OnRouteSearchListenerAdapter implements RouteSearch.OnRouteSearchListener
{

  @Override public void onRideRouteSearched(RideRouteResult rideRouteResult, int i)
  {

  }

  @Override public void onBusRouteSearched(BusRouteResult busRouteResult, int i)
  {

  }

  @Override public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i)
  {

  }

  @Override public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i)
  {

  }
}
