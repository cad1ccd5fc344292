/*
 * Lazy singleton that draws one driving route through a list of waypoints. addRouteWay clears the
 * current route and starts an asynchronous drive search. On success it replaces the overlay with
 * the first returned path and zooms the map to it. removeAll clears that overlay, and release
 * drops the singleton so the next getInstance builds a new one.
 */
package com.pridator.map.overlay;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.pridator.map.interceptor.InterceptorHandler;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlayHelper
{
  private static final String TAG = "RouteOverlayHelper";

  /**
   * The only route this helper owns; it is replaced on each successful search and null after
   * removeAll.
   */
  private DrivingRouteOverlay mDrivingRouteOverlay;

  private RouteOverlayHelper()
  {
  }

  public static RouteOverlayHelper getInstance()
  {
    if (sInstance == null)
    {
      synchronized (RouteOverlayHelper.class)
      {
        if (sInstance == null)
        {
          sInstance = new RouteOverlayHelper();
        }
      }
    }
    return sInstance;
  }

  public synchronized void release()
  {
    // Does not take the current overlay off the map, so call removeAll first if the route should
    // disappear.
    sInstance = null;
  }

  public void addRouteWay(final Context context, MogoLatLng start, MogoLatLng end, List<MogoLatLng> wayList)
  {
    // A null or empty waypoint list makes the call a no-op and leaves any drawn route in place.
    if (wayList != null && !wayList.isEmpty())
    {
      // The interceptor can veto drawing for this context, and the existing route is then kept.
      if (InterceptorHandler.getInstance().ignoreDrawRouteOverlay(context))
      {
        Logger.w(TAG, "naviing.");
        return;
      }
      if (mDrivingRouteOverlay != null)
      {
        mDrivingRouteOverlay.removeFromMap();
      }
      RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(start.lat, start.lon), new LatLonPoint(end.lat, end.lon));
      List<LatLonPoint> wayLatLngList = new ArrayList<>();
      for (MogoLatLng latLng : wayList)
      {
        wayLatLngList.add(new LatLonPoint(latLng.lat, latLng.lon));
      }
      RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, wayLatLngList, null, "");
      try
      {
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.calculateDriveRouteAsyn(query);
        routeSearch.setRouteSearchListener(new OnRouteSearchListenerAdapter()
        {
          @Override public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int code)
          {
            super.onDriveRouteSearched(driveRouteResult, code);
            // Any code other than 1000, or no path, is logged and nothing is drawn.
            if (code != 1000 || driveRouteResult == null || driveRouteResult.getPaths() == null
                || driveRouteResult.getPaths().isEmpty())
            {
              Logger.e(TAG, "算路失败. code = %d", code);
              return;
            }
            // Clears whatever overlay is current when the result arrives, not just the one removed
            // before the request.
            removeAll();
            mDrivingRouteOverlay = new DrivingRouteOverlay(context, AMapNaviViewHandler.getInstance().getAMap(),
                driveRouteResult.getPaths().get(0),
                driveRouteResult.getStartPos(),
                driveRouteResult.getTargetPos(), null);
            // Hides node icons and turns off the colorful line before adding the route; zoomToSpan
            // then fits the camera to it.
            mDrivingRouteOverlay.setNodeIconVisibility(false);
            mDrivingRouteOverlay.setIsColorfulline(false);
            mDrivingRouteOverlay.addToMap();
            mDrivingRouteOverlay.zoomToSpan();
          }
        });
      }
      catch (AMapException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * 清除所有路线.
   */
  public void removeAll()
  {
    if (mDrivingRouteOverlay != null)
    {
      mDrivingRouteOverlay.removeFromMap();
    }
    mDrivingRouteOverlay = null;
  }

  /**
   * Volatile, so the double-checked lock in getInstance does not publish a partly constructed
   * instance.
   */
  private static volatile RouteOverlayHelper sInstance;
}
