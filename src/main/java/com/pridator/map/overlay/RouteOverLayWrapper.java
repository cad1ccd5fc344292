/*
 * Wraps a navigation route overlay so it can be configured, drawn, updated during navigation and
 * torn down. Chained setters only store values, and addToMap rebuilds the underlying overlay from
 * them, so a setting changes nothing on the map until addToMap runs again. The mIsRemoved flag is
 * true until addToMap completes and true again after remove or destroy succeeds, and it gates
 * updatePolyline and drawArrow. Reflection replaces one private library field with a styled arrow
 * and reads another to expose the traffic polyline.
 */
package com.pridator.map.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.NavigateArrowOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.pridator.map.utils.MapStyleUtils;
import com.pridator.utils.logger.Logger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class RouteOverLayWrapper
{

  private static final String TAG = "RouteOverLayWrapper";

  /**
   * Route styling shared by every wrapper. It is loaded on the first addToMap and reused after
   * that, and hookRouteArrow also reads its colors and width.
   */
  private static RouteOverlayOptions sOptions;

  /**
   * Held weakly so the wrapper does not keep the context alive; once the context is collected,
   * addToMap does nothing.
   */
  private final WeakReference<Context> mContextRef;
  private final AMap mAMap;
  private final AMapNaviPath mPath;
  private RouteOverLay mRouteOverLay;
  /**
   * Starts true because nothing is drawn until addToMap completes.
   */
  private boolean mIsRemoved = true;

  private boolean mIsTrafficLightsVisible = true;
  /**
   * Zero means no custom icon, and addToMap then passes null for that end point.
   */
  private int mStartBitmapResId = 0;
  private int mEndBitmapResId = 0;

  private int mZIndex = 0;

  public RouteOverLayWrapper(Context context, AMap aMap, AMapNaviPath path)
  {
    mContextRef = new WeakReference<>(context);
    mAMap = aMap;
    mPath = path;
  }

  public void addToMap()
  {
    if (mContextRef != null && mContextRef.get() != null)
    {
      // Destroys any overlay from an earlier call, so calling addToMap again does not leave the
      // old route drawn.
      destroy();
      mRouteOverLay = new RouteOverLay(mAMap, mPath, mContextRef.get());
      if (sOptions == null)
      {
        sOptions = MapStyleUtils.getRouteOverlayOptions();
      }
      mRouteOverLay.setRouteOverlayOptions(sOptions);
      mRouteOverLay.setTrafficLine(true);
      mRouteOverLay.setRouteOverlayVisible(true);
      mRouteOverLay.setArrowOnRoute(true);
      mRouteOverLay.setZindex(mZIndex);
      mRouteOverLay.setNaviArrowVisible(true);
      mRouteOverLay.setLightsVisible(mIsTrafficLightsVisible);

      // Must run after the overlay exists and sOptions is loaded; otherwise hookRouteArrow returns
      // without changing anything.
      hookRouteArrow();

      if (mStartBitmapResId != 0)
      {
        try
        {
          // A decode failure is caught and printed, and the overlay is still added without this
          // icon.
          mRouteOverLay.setStartPointBitmap(BitmapFactory.decodeResource(mContextRef.get().getResources(), mStartBitmapResId));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        mRouteOverLay.setStartPointBitmap(null);
      }

      if (mEndBitmapResId != 0)
      {
        try
        {
          mRouteOverLay.setEndPointBitmap(BitmapFactory.decodeResource(mContextRef.get().getResources(), mEndBitmapResId));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      else
      {
        mRouteOverLay.setEndPointBitmap(null);
      }

      mRouteOverLay.addToMap();
      mIsRemoved = false;
    }
  }

  public void remove()
  {
    Log.d(TAG, "remove");
    if (mRouteOverLay != null)
    {
      try
      {
        mRouteOverLay.removeFromMap();
        // Set only if removal did not throw, so a failed removal leaves updatePolyline and
        // drawArrow active.
        mIsRemoved = true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Has an effect only when an overlay already exists; before addToMap the value is dropped, not
   * stored.
   */
  public void setTransparency(float transparency)
  {
    if (mRouteOverLay != null)
    {
      mRouteOverLay.setTransparency(transparency);
    }
  }

  public RouteOverLayWrapper setTrafficLightsVisible(boolean visible)
  {
    mIsTrafficLightsVisible = visible;
    return this;
  }

  public RouteOverLayWrapper setStartBitmap(int resId)
  {
    mStartBitmapResId = resId;
    return this;
  }

  public RouteOverLayWrapper setEndBitmap(int resId)
  {
    mEndBitmapResId = resId;
    return this;
  }

  public RouteOverLayWrapper setZIndex(int zIndex)
  {
    mZIndex = zIndex;
    return this;
  }

  public int getZIndex()
  {
    return mZIndex;
  }

  @Override protected void finalize() throws Throwable
  {
    super.finalize();
    mIsRemoved = true;
  }

  public synchronized boolean isRemoved()
  {
    return mIsRemoved;
  }

  public void updatePolyline(AMapNaviLocation aMapNaviLocation)
  {
    if (mIsRemoved)
    {
      return;
    }
    if (mRouteOverLay != null)
    {
      mRouteOverLay.updatePolyline(aMapNaviLocation);
    }
  }

  public void drawArrow(NaviInfo naviInfo)
  {
    Log.d(TAG, "drawArrow");
    if (mIsRemoved)
    {
      return;
    }
    if (naviInfo == null)
    {
      return;
    }
    if (mRouteOverLay != null)
    {
      try
      {
        // Arrow points are computed for the current step of naviInfo; any exception is printed and
        // the arrow is left as it was.
        mRouteOverLay.drawArrow(mRouteOverLay.getArrowPoints(naviInfo.getCurStep()));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  private void hookRouteArrow()
  {
    if (mRouteOverLay == null || sOptions == null)
    {
      return;
    }
    try
    {
      // Replaces the overlay's private naviArrow with an arrow added directly to the map, colored
      // and sized from sOptions. If the field is missing, the exception is printed and the
      // library's own arrow stays.
      Field declaredField = mRouteOverLay.getClass().getDeclaredField("naviArrow");
      declaredField.setAccessible(true);
      declaredField.set(mRouteOverLay, mAMap.addNavigateArrow(new NavigateArrowOptions()
          .topColor(sOptions.getArrowColor())
          .width(sOptions.getLineWidth())
          .sideColor(sOptions.getArrowSideColor())));
      Logger.d(TAG, "hook 成功。");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public Polyline getTrafficColorfulPolyline()
  {
    if (mRouteOverLay != null)
    {
      try
      {
        // The field is declared on the overlay's superclass. Null is returned if reflection fails
        // or no overlay exists.
        Field declaredField = mRouteOverLay.getClass().getSuperclass().getDeclaredField("mTrafficColorfulPolyline");
        declaredField.setAccessible(true);
        return (Polyline) declaredField.get(mRouteOverLay);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }

  public boolean containsPolyLine(Polyline polyline)
  {
    if (mRouteOverLay != null && polyline != null)
    {
      // Matches the polyline's id against the overlay's own id list; a null polyline or a missing
      // overlay gives false.
      return mRouteOverLay.getPolylineIdList().contains(polyline.getId());
    }
    return false;
  }

  public void destroy()
  {
    Log.d(TAG, "destroy");
    if (mRouteOverLay != null)
    {
      try
      {
        mRouteOverLay.destroy();
        mIsRemoved = true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
