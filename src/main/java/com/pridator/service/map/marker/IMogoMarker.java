/*
 * Declares the operations a map marker offers: position, icon, info window, visibility, z-order,
 * animations, owner and an attached object. Most settings mirror fields of MogoMarkerOptions,
 * which setMarkerOptions and getMogoMarkerOptions hand in and read back. MogoMarkersHandler calls
 * destroy on each marker it removes.
 */
package com.pridator.service.map.marker;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.animation.Interpolator;

import com.pridator.service.map.marker.anim.OnMarkerAnimationListener;
import com.pridator.service.map.model.MogoLatLng;

import java.util.ArrayList;
import java.util.List;

public interface IMogoMarker{
    /**
     * Pairs with setObject, like the object option of MogoMarkerOptions, so callers can attach
     * their own data to a marker.
     */
    Object getObject();
    /** destroy */
    void destroy();

    void setPositionByPixels(Point pixels);
    
    void setIcon(Bitmap bitmap);
    void setIcons(ArrayList<Bitmap> bitmaps);

    /**
     * MogoMarkersHandler implements IMogoMarkerClickListener and forwards each click to its single
     * registered delegate.
     */
    void setOnMarkerClickListener(IMogoMarkerClickListener listener);

    IMogoMarkerClickListener getOnMarkerClickListener();

    /**
     * The adapter's getInfoWindow receives the marker itself, so the view can depend on its title,
     * snippet or attached object.
     */
    void setInfoWindowAdapter(IMogoInfoWindowAdapter adapter);

    IMogoInfoWindowAdapter getInfoWindowAdapter();

    void setRotateAngle(float rotate);

    void setTitle(String title);

    void setSnippet(String snippet);

    
    void showInfoWindow();

    void hideInfoWindow();


    void setInfoWindowEnable(boolean enable);

    
    MogoLatLng getPosition();

    
    void setPosition(double lat, double lon);

    
    void remove();

    
    void setVisible(boolean visible);


    
    void setAlpha(float alpha);


    
    void setDraggable(boolean draggable);


    
    void setClickable(boolean clickable);

    
    void setToTop();

    
    void setZIndex(int zIndex);

    
    /**
     * The owner string matches the owner option of MogoMarkerOptions.
     */
    String getOwner();

    
    void setOwner(String owner);

    boolean isInfoWindowShowing();

    void setMarkerOptions(MogoMarkerOptions markerOptions);
    MogoMarkerOptions getMogoMarkerOptions();
    void startScaleAnimation(float fromX, float toX, float fromY, float toY, int duration, Interpolator interpolator);
    void startScaleAnimationWithAlpha(float fromX, float toX, float fromY, float toY, float fromAlpha, float toAlpha, int duration, Interpolator interpolator, OnMarkerAnimationListener listener);
    void startScaleAnimation(float fromX, float toX, float fromY, float toY, int duration, Interpolator interpolator, OnMarkerAnimationListener listener);
    void startJumpAnimation(float distanceY, long duration, Interpolator interpolator, OnMarkerAnimationListener listener);
    /**
     * The period argument matches the period option of MogoMarkerOptions, whose setter raises
     * values below 1 to 1.
     */
    void startSmooth(List<MogoLatLng> mJoinPoints, int period);
    void setPeriod(int period);
    void setAnchor(float x, float y);

    /**
     * MogoMarkersHandler calls destroy when it drops markers, so a marker can report destroyed
     * while callers still hold it.
     */
    boolean isDestroyed();

    void setObject(Object object);

    /**
     * The creator receives this marker, so the icon view it builds can reflect the marker's state.
     */
    void setMarkerIconView(IMogoMarkerIconViewCreator iconViewCreator);
}
