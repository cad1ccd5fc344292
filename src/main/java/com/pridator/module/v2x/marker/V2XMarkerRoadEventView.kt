/*
 * Builds a map-marker view for one road event and turns it into a bitmap. The constructor inflates
 * one of two layouts based on the event's poiType, then sets the icon and background visibility
 * for that type. setBackground swaps the background image and returns the view so calls can be
 * chained. getView is the last step: it renders the finished view to a Bitmap.
 */
package com.pridator.module.v2x.marker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R
import com.pridator.module.v2x.entity.V2XRoadEventEntity

/**
 * Lint expects the standard (Context, AttributeSet) constructors. This view only takes an event
 * entity, so it can be created in code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class V2XMarkerRoadEventView(context: Context, alarmInfo: V2XRoadEventEntity) :
    ConstraintLayout(context) {

    val TAG = V2XMarkerRoadEventView::class.java.simpleName

    init {
        initView(context, alarmInfo)
    }

    fun initView(context: Context, alarmInfo: V2XRoadEventEntity) {
        // Warning cars and interacting cars use the car layout, everything else the road layout
        if (alarmInfo.poiType == "99999" || alarmInfo.poiType == 20007.toString()) {
            LayoutInflater.from(context).inflate(R.layout.view_marker_event_car, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_marker_event_road, this)
        }
        // This must run after inflation, because updateIcon finds ivCar, ivBg and ivCarTop among
        // the children the inflated layout just added.
        updateIcon(alarmInfo)
    }

    private fun updateIcon(alarmInfo: V2XRoadEventEntity) {
        // Each branch needs the inflated layout to contain the ids it looks up; a missing id gives
        // a null that fails on the non-null ImageView type. A poiType with no branch keeps the
        // layout's default icon. "99996" and "99997" share the same drawable.
        when (alarmInfo.poiType) {
            "10002" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_2)
            "10003" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_16)
            "10006" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_11)
            "10007" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_5)
            "10008" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_6)
            "10010" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_9)
            "10011" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_8)
            "10013" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_7)
            "10015" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_1)
            "99995" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_express)
                // For "99995" and "99994" the background view is hidden, so a later setBackground
                // has no visible effect on these markers.
                findViewById<ImageView>(R.id.ivBg).visibility = View.GONE
            }
            "99994" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_taxi)
                findViewById<ImageView>(R.id.ivBg).visibility = View.GONE
            }
            "99996" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_3)
            "99997" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_marker_3)
            "99999" -> findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
            "20007" -> {
                findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_red)
                // Only "20007" shows the extra ivCarTop overlay; "99999" uses the same car layout
                // without it.
                findViewById<ImageView>(R.id.ivCarTop).visibility = View.VISIBLE
            }
        }
    }

    /**
     * This overload takes a resource id and changes the ivBg image, not the View's own background.
     * Returning this allows chaining, as in setBackground(res).getView().
     */
    fun setBackground(imageRes: Int): V2XMarkerRoadEventView {
        findViewById<ImageView>(R.id.ivBg).setImageResource(imageRes)
        return this
    }

    fun getView(): Bitmap {
        // Call this after setBackground so the bitmap includes the chosen background image.
        return ViewUtils.fromView(this)
    }
}
