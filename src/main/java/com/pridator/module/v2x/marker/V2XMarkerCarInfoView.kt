/*
 * Builds a map marker view for a MarkerShowEntity and turns it into a Bitmap. Construction
 * inflates a layout chosen from the bound object's type, and for online cars from its
 * safeLabelType as well. It then runs updateUI, which rotates the car icon, fills the labels and
 * picks icons and panel visibility from vehicleType or targetId. updateUI is public, so a caller
 * can refresh the same view with a new entity, and getView renders the view through
 * ViewUtils.fromView.
 */
package com.pridator.module.v2x.marker

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pridator.module.common.entity.MarkerOnlineCar
import com.pridator.module.common.entity.MarkerShowEntity
import com.pridator.module.service.utils.ViewUtils
import com.pridator.module.v2x.R
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes

class V2XMarkerCarInfoView(context: Context, showEntity: MarkerShowEntity) : ConstraintLayout(context) {

    init {
        initView(context, showEntity)
    }

    private fun initView(
        context: Context,
        showEntity: MarkerShowEntity
    ) {
        val bindObj = showEntity.bindObj

        // An online car whose safeLabelType is anything but 4 gets the info layout. A value of 4
        // gets the plain car layout with the live-video tip icon. A null userInfo makes
        // safeLabelType null, which is not 4, so that car also gets the info layout.
        if (bindObj is MarkerOnlineCar) {
            if (bindObj.userInfo?.safeLabelType != 4) {
                LayoutInflater.from(context).inflate(R.layout.view_marker_car_info, this)
            } else {
                LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
                findViewById<ImageView>(R.id.ivMarkerTip)
                    .setImageResource(R.drawable.v_to_x_marker_car_live_vedio)
            }
        }
        // Special cars use the plain car layout, and no tip icon is set for them here.
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity) {
            LayoutInflater.from(context).inflate(R.layout.view_marker_car, this)
        }



        // This call comes after inflation because updateUI finds every child view by id inside the
        // inflated layout.
        updateUI(showEntity)
    }

    fun updateUI(showEntity: MarkerShowEntity): Unit {

        // markerLocation must be non-null, or the !! throws. Its angle becomes the icon rotation
        // in degrees, so 90 turns the car a quarter turn clockwise.
        findViewById<ImageView>(R.id.ivCar).rotation = showEntity.markerLocation!!.angle.toFloat()

        // TextUtils.isEmpty treats null and an empty string alike, so either one shows an empty
        // label.
        findViewById<TextView>(R.id.tvUserMarker).text =
            if (TextUtils.isEmpty(showEntity.getTextContent())) {
                ""
            } else {
                showEntity.getTextContent()
            }

        // The value is kept in a local so that the is checks below can smart-cast it to each
        // entity type.
        var bindObj = showEntity.bindObj

        if (bindObj is MarkerOnlineCar) {

            // Fall back to a default owner name when the user name is empty
            findViewById<TextView>(R.id.tvMarkerContent)
                .text = if (bindObj.userInfo != null) {

                // A null user name also counts as empty here, so it falls back as well.
                if (TextUtils.isEmpty(bindObj.userInfo.userName)) {
                    "示例车主"
                } else {
                    bindObj.userInfo.userName
                }
            } else {
                "示例车主"
            }



            // Only vehicleType 0 keeps the content panel and the triangle pointer visible, with
            // the gray icon. Type 1 shows the police icon, 2 the ambulance and 3 the red warning
            // car. Any other value, such as 7, goes to else: gray icon with both views hidden.
            when (bindObj.carInfo.vehicleType) {
                0 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                1 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                2 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                3 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }

            }

        }
        if (bindObj is V2XSpecialCarRes.V2XMarkerEntity) {
            // Every listed targetId hides the panel and the pointer, and 10004 and 20007 share the
            // red warning icon. There is no else branch, so an unlisted targetId leaves the icon
            // and visibility exactly as the layout or the previous update set them.
            when (bindObj.targetId) {
                10001 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_gray)
                }
                10002 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_ambulance)
                }
                10003 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.icon_car_police)
                }
                10004 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivCar).setImageResource(R.drawable.v_to_x_warning_car_red)
                }
                20007 -> {
                    findViewById<ConstraintLayout>(R.id.clMarkerContent).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivReverseTriangle).visibility = View.GONE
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
