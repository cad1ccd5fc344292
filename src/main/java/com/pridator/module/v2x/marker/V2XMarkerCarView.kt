/*
 * Builds the compact car marker view for a MarkerShowEntity and turns it into a Bitmap. The
 * constructor always inflates view_marker_car and then calls updateUI. updateUI rotates the car
 * icon, picks the tip icon from safeLabelType, then sets the car icon and the tip's visibility
 * from vehicleType or targetId. getView captures the result through ViewUtils.fromView.
 */
package com.pridator.module.v2x.marker

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pridator.module.common.entity.MarkerOnlineCar
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes

class V2XMarkerCarView(context: Context, showEntity: MarkerShowEntity) : ConstraintLayout(context) {

    init {
        initView(context, showEntity)
    }

    private fun initView(context: Context, showEntity: MarkerShowEntity) {
        // updateUI needs this layout in place first, since it looks up ivCar and ivMarkerTip by
        // id.
        LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
        updateUI(showEntity)
    }

    fun updateUI(showEntity: MarkerShowEntity): Unit {
        // markerLocation must be non-null, or the !! throws. The angle is applied as the icon
        // rotation in degrees.
        findViewById<ImageView>(R.id.ivCar).rotation = showEntity.markerLocation!!.angle.toFloat()

        var bindObj = showEntity.bindObj

        if (bindObj is MarkerOnlineCar) {
            // safeLabelType 1 to 4 selects the blue, green, red or live-video tip. A null userInfo
            // or any other value leaves the tip image unchanged.
            when (bindObj.userInfo?.safeLabelType) {
                1 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip)
                        .setImageResource(R.drawable.v_to_x_marker_car_blue)
                }
                2 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip)
                        .setImageResource(R.drawable.v_to_x_marker_car_green)
                }
                3 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip)
                        .setImageResource(R.drawable.v_to_x_marker_car_red)
                }
                4 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip)
                        .setImageResource(R.drawable.v_to_x_marker_car_live_vedio)
                }
            }
            // This runs after the tip image is chosen and decides whether the tip shows at all.
            // Only vehicleType 0 keeps the tip visible, with the gray icon. For example,
            // safeLabelType 2 with vehicleType 1 sets the green tip, then hides it and shows the
            // police icon.
            when (bindObj.carInfo.vehicleType) {
                0 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                1 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                2 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                3 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                else -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
            }

        }
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity) {
            // Special cars always hide the tip, and 10004 and 20007 share the red warning icon. An
            // unlisted targetId changes nothing.
            when (bindObj.targetId) {
                10001 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                10002 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                10003 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                10004 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                20007 -> {
                    findViewById<ImageView>(R.id.ivMarkerTip).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
            }
        }

    }

    /**
     * Returns the Bitmap that ViewUtils.fromView makes from this view.
     */
    fun getView(): Bitmap {
        return ViewUtils.fromView(this)
    }

}
