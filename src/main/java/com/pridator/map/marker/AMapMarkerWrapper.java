/*
 * Adapts an AMap Marker to the app's IMogoMarker interface. The constructor stores the wrapper in
 * the native marker's object slot, so click handling can recover the wrapper from a Marker. It
 * also registers as an observer of its MogoMarkerOptions, so each change notification reapplies
 * those options to the marker. Setters forward to the marker and do nothing once it is null, as it
 * is after destroy. Animation methods build AMap animations and suppress listener callbacks once
 * the wrapper is destroyed, while startSmooth lazily creates a MovingPointOverlay that destroy
 * stops and releases.
 */
package com.pridator.map.marker;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.AnimationSet;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.map.mapview.AMapNaviViewHandler;
import com.pridator.map.utils.ObjectUtils;
import com.pridator.service.map.marker.IMogoInfoWindowAdapter;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.IMogoMarkerClickListener;
import com.pridator.service.map.marker.IMogoMarkerIconViewCreator;
import com.pridator.service.map.marker.MogoMarkerOptions;
import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.utils.WindowUtils;
import com.pridator.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AMapMarkerWrapper implements IMogoMarker, Observer {
    private final String TAG = AMapMarkerWrapper.class.getName();
    /**
     * Set only by destroy and never reset, so a destroyed wrapper stays inert; update and every
     * animation method check it first.
     */
    private boolean mIsDestroy = false;
    /**
     * Caller payload, separate from the native marker's object slot, which holds this wrapper
     * itself.
     */
    private Object mObject;
    private Marker mMarker;
    /**
     * An explicit owner set here takes precedence over the owner carried by the options in
     * getOwner.
     */
    private String mOwner;
    private IMogoMarkerClickListener mMogoMarkerClickListener;
    private IMogoInfoWindowAdapter mMogoInfoWindowAdapter;
    private MogoMarkerOptions mMogoMarkerOptions;
    /**
     * Created on the first startSmooth call and reused by later calls; destroy stops and releases
     * it.
     */
    private MovingPointOverlay mMovingPointOverlay;

    public AMapMarkerWrapper(Marker marker, MogoMarkerOptions options) {
        mMarker = marker;
        if (mMarker != null) {
            // MarkerHandler.onMarkerClick casts the marker's object back to IMogoMarker, so this
            // back-reference is what routes clicks to this wrapper.
            mMarker.setObject(this);
        }
        // options must be non-null: it is dereferenced here before it is stored.
        setObject(options.getObject());
        mMogoMarkerOptions = options;
        // From now on, each notifyObservers on the options calls update, which reapplies them to
        // the marker.
        mMogoMarkerOptions.addObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (isDestroyed()) {
            return;
        }

        // The whole options object is converted and reapplied, not just the field that changed.
        setMarkerOptions(mMogoMarkerOptions);
    }

    @Override
    public void destroy() {
        // deleteObservers clears every observer registered on the options object, not only this
        // wrapper.
        if (mMogoMarkerOptions != null) {
            mMogoMarkerOptions.deleteObservers();
            mMogoMarkerOptions = null;
        }
        if (mMarker != null) {
            // Clearing the object slot first means the native marker no longer points back to this
            // wrapper once it is removed from the map.
            mMarker.setObject(null);
            mMarker.remove();
            mMarker = null;
        }

        if (mMovingPointOverlay != null) {
            // Failures while stopping the overlay are printed and swallowed, so the remaining
            // teardown and the destroyed flag still run.
            try {
                mMovingPointOverlay.stopMove();
                mMovingPointOverlay.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMovingPointOverlay = null;
        }
        mMogoInfoWindowAdapter = null;
        mMogoMarkerClickListener = null;
        mObject = null;

        // Set last; animation listeners that fire after this point see it and skip the caller's
        // listener.
        mIsDestroy = true;
    }

    @Override
    public void remove() {
        // Identical to destroy, so the wrapper cannot be used again after removal.
        destroy();
    }

    @Override
    public void hideInfoWindow() {
        if (mMarker != null) {
            mMarker.hideInfoWindow();
        }
    }

    @Override
    public void setAlpha(float alpha) {
        if (mMarker != null) {
            mMarker.setAlpha(alpha);
        }
    }

    @Override
    public void setAnchor(float u, float v) {
        if (mMarker != null) {
            mMarker.setAnchor(u, v);
        }
    }

    @Override
    public void setDraggable(boolean draggable) {
        if (mMarker != null) {
            mMarker.setDraggable(draggable);
        }
    }

    @Override
    public void setIcon(Bitmap icon) {
        // A null or recycled bitmap is ignored and the marker keeps its current icon.
        if (icon == null || icon.isRecycled()) {
            return;
        }

        if (mMarker != null) {
            mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
        }
    }

    @Override
    public void setIcons(ArrayList<Bitmap> icons) {
        if (icons == null || icons.isEmpty()) {
            return;
        }

        // Unusable bitmaps are skipped. For example, three bitmaps with one recycled give two
        // descriptors, and if all are skipped the marker's icons stay unchanged.
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
        for (Bitmap bitmap : icons) {
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }

            bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(bitmap));
        }

        if (bitmapDescriptors.isEmpty()) {
            return;
        }

        if (mMarker != null) {
            mMarker.setIcons(bitmapDescriptors);
        }
    }

    @Override
    public void setInfoWindowEnable(boolean infoWindowEnable) {
        if (mMarker != null) {
            mMarker.setInfoWindowEnable(infoWindowEnable);
        }
    }

    @Override
    public void setMarkerOptions(MogoMarkerOptions options) {
        // If the conversion yields null, neither the marker nor the stored payload changes.
        MarkerOptions markerOptions = ObjectUtils.fromMogo(options);
        if (markerOptions == null) {
            return;
        }

        if (mMarker != null) {
            mMarker.setMarkerOptions(markerOptions);
            // The payload is refreshed from the options only when a marker exists, so after
            // destroy getObject stays null.
            setObject(options.getObject());
        }
    }

    @Override
    public void setObject(Object object) {
        mObject = object;
    }

    @Override
    public Object getObject() {
        return mObject;
    }

    @Override
    public void setPeriod(int period) {
        if (mMarker != null) {
            mMarker.setPeriod(period);
        }
    }

    @Override
    public void setPosition(double latitude, double longitude) {
        if (mMarker != null) {
            mMarker.setPosition(new LatLng(latitude, longitude));
        }
    }

    @Override
    public MogoLatLng getPosition() {
        if (mMarker != null) {
            // Returns null once the marker is gone, for example after destroy.
            return ObjectUtils.fromAMap(mMarker.getPosition());
        }
        return null;
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        if (mMarker != null) {
            mMarker.setRotateAngle(rotateAngle);
        }
    }

    @Override
    public void setSnippet(String snippet) {
        if (mMarker != null) {
            mMarker.setSnippet(snippet);
        }
    }

    @Override
    public void setTitle(String title) {
        if (mMarker != null) {
            mMarker.setTitle(title);
        }
    }

    @Override
    public void setToTop() {
        if (mMarker != null) {
            mMarker.setToTop();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (mMarker != null) {
            mMarker.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(int zIndex) {
        if (mMarker != null) {
            mMarker.setZIndex(zIndex);
        }
    }

    @Override
    public void showInfoWindow() {
        if (mMarker != null) {
            mMarker.showInfoWindow();
        }
    }

    @Override
    public void setOnMarkerClickListener(IMogoMarkerClickListener markerClickListener) {
        mMogoMarkerClickListener = markerClickListener;
    }

    @Override
    public IMogoMarkerClickListener getOnMarkerClickListener() {
        return mMogoMarkerClickListener;
    }

    @Override
    public void setInfoWindowAdapter(IMogoInfoWindowAdapter infoWindowAdapter) {
        mMogoInfoWindowAdapter = infoWindowAdapter;
    }

    @Override
    public IMogoInfoWindowAdapter getInfoWindowAdapter() {
        return mMogoInfoWindowAdapter;
    }

    @Override
    public void setMarkerIconView(IMogoMarkerIconViewCreator ic) {
        if (ic != null) {
            // The creator receives this wrapper, and the view it returns is turned into the
            // marker's icon.
            View icView = ic.createView(this);
            if (icView != null && mMarker != null) {
                // Like the other setters, this does nothing when there is no marker.
                mMarker.setIcon(BitmapDescriptorFactory.fromView(icView));
            }
        }
    }

    @Override
    public boolean isDestroyed() {
        return mIsDestroy;
    }

    @Override
    public void setOwner(String owner) {
        mOwner = owner;
    }

    @Override
    public String getOwner() {
        // An explicit owner wins. Otherwise the owner comes from the options, and after destroy,
        // which nulls the options, only an explicit owner can be returned.
        if (mOwner != null) {
            return mOwner;
        } else if (mMogoMarkerOptions != null) {
            return mMogoMarkerOptions.getOwner();
        }

        return null;
    }

    @Override
    public void setPositionByPixels(Point pixels) {
        if (mMarker != null) {
            // pixels must be non-null, since its fields are read directly.
            mMarker.setPositionByPixels(pixels.x, pixels.y);
        }
    }

    public Marker getMarker() {
        return mMarker;
    }

    @Override
    public MogoMarkerOptions getMogoMarkerOptions() {
        return mMogoMarkerOptions;
    }

    @Override
    public void startScaleAnimation(float xFrom, float xTo, float yFrom, float yTo,
                                    final int duration, final Interpolator interpolator) {
        // Only the destroyed flag is checked. A null marker throws inside the try, and the
        // exception is caught and logged.
        if (isDestroyed()) {
            return;
        }
        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(xFrom, xTo, yFrom, yTo);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setFillMode(0);
            scaleAnimation.setInterpolator(interpolator);
            mMarker.setAnimation(scaleAnimation);
            mMarker.startAnimation();
        } catch (Exception e) {
            Log.d(TAG, "startScaleAnimation1------>" + e);
        }
    }

    @Override
    public void startScaleAnimation(float xFrom, float xTo, float yFrom, float yTo,
                                    final int duration, final Interpolator interpolator,
                                    final OnMarkerAnimationListener listener) {
        if (isDestroyed()) {
            return;
        }

        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(xFrom, xTo, yFrom, yTo);
            scaleAnimation.setDuration(duration);
            scaleAnimation.setFillMode(0);
            scaleAnimation.setInterpolator(interpolator);
            // Callbacks are dropped if the wrapper is destroyed while the animation runs, and
            // listener may be null.
            scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimEnd();
                    }
                }
            });
            mMarker.setAnimation(scaleAnimation);
            mMarker.startAnimation();
        } catch (Exception e) {
            Log.d(TAG, "startScaleAnimation2------>" + e);
        }
    }

    @Override
    public void startScaleAnimationWithAlpha(float xFrom, float xTo, float yFrom,
                                             float yTo, float fromAlpha, float toAlpha,
                                             final int duration, final Interpolator interpolator,
                                             final OnMarkerAnimationListener listener) {
        if (isDestroyed()) {
            return;
        }

        try {
            ScaleAnimation scaleAnimation = new ScaleAnimation(xFrom, xTo, yFrom, yTo);
            scaleAnimation.setFillMode(0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnimation.setFillMode(0);

            // Duration and interpolator are set on the set rather than on each child animation.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(scaleAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(duration);
            animationSet.setInterpolator(interpolator);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimEnd();
                    }
                }
            });

            mMarker.setAnimation(animationSet);
            mMarker.startAnimation();
        } catch (Exception e) {
            Log.d(TAG, "startScaleAnimationWithAlpha------>" + e);
        }
    }

    @Override
    public void startJumpAnimation(final float height, final long duration, Interpolator interpolator,
                                   final OnMarkerAnimationListener listener) {
        // Requires a positive height, a non-null interpolator and a non-negative duration;
        // otherwise the call returns silently.
        if (isDestroyed() || height <= 0 || interpolator == null || duration < 0) {
            return;
        }

        try {
            // Builds the jump target by projecting the marker to screen coordinates and moving it
            // up by the converted height. Screen y grows downward, so 500 minus 30 gives 470. The
            // point is then projected back to a map coordinate.
            LatLng curPosition = ObjectUtils.fromMogo2(getPosition());
            Point screenPoint = AMapNaviViewHandler.getInstance().getAMap().getProjection().toScreenLocation(curPosition);
            screenPoint.y -= WindowUtils.dip2px(AbsMogoApplication.getApp(), height);
            LatLng targetPosition = AMapNaviViewHandler.getInstance().getAMap().getProjection().fromScreenLocation(screenPoint);

            Animation translateAnim = new TranslateAnimation(targetPosition);
            translateAnim.setInterpolator(interpolator);
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimStart();
                    }
                }

                @Override
                public void onAnimationEnd() {
                    if (isDestroyed()) {
                        return;
                    }

                    if (listener != null) {
                        listener.onAnimEnd();
                    }
                }
            });
            translateAnim.setDuration(duration);
            mMarker.setAnimation(translateAnim);
            mMarker.startAnimation();
        } catch (Exception e) {
            // Any failure, including a projection problem or a missing marker, is logged and the
            // animation does not start.
            Logger.e(TAG, e, "error.");
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        if (mMarker != null) {
            mMarker.setClickable(clickable);
        }
    }

    @Override
    public void startSmooth(List<MogoLatLng> points, int totalDuration) {
        if (isDestroyed()) {
            return;
        }

        if (mMarker == null) {
            return;
        }

        // Nothing moves for a null or empty list. Points that convert to null are skipped, so five
        // inputs with one null conversion move through four.
        if (points == null || points.isEmpty()) {
            return;
        }

        List<LatLng> smoothPoints = new ArrayList<LatLng>();
        for (int i = 0; i < points.size(); ++i) {
            LatLng latLng = ObjectUtils.fromMogo2(points.get(i));
            if (latLng != null) {
                smoothPoints.add(latLng);
            }
        }
        if (smoothPoints.isEmpty()) {
            return;
        }

        // The overlay is bound to this marker and to the map from AMapNaviViewHandler when it is
        // first created. Later calls replace its points and duration.
        if (mMovingPointOverlay == null) {
            mMovingPointOverlay = new MovingPointOverlay(AMapNaviViewHandler.getInstance().getAMap(), mMarker);
        }
        mMovingPointOverlay.setPoints(smoothPoints);
        mMovingPointOverlay.setTotalDuration(totalDuration);
        mMovingPointOverlay.startSmoothMove();
    }

    @Override
    public boolean isInfoWindowShowing() {
        // With no marker, for example after destroy, this reports false.
        if (mMarker == null) {
            return false;
        }

        return mMarker.isInfoWindowShown();
    }
}
