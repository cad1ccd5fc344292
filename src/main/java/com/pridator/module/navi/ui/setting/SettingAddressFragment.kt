/*
 * Lets the user pick a home or company address by dragging the map under a fixed marker. Each map
 * change replaces selectPoi with a point built from the new camera position, requests a reverse
 * geocode and bounces the marker. The asynchronous result then fills in that point's address and
 * name and shows the address. The set button hands the current point to AddressManager and pops
 * the fragment. The map listener is registered in onCreate and unregistered in onDestroyView under
 * the same key, and the marker exists only after a 500 ms delay following view creation.
 */
package com.pridator.module.navi.ui.setting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pridator.commons.debug.DebugConfig
import com.pridator.module.common.adapter.MogoMapListenerAdapter
import com.pridator.module.navi.R
import com.pridator.module.navi.bean.EntityConvertUtils
import com.pridator.module.navi.bean.SearchPoi
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.manager.AddressManager
import com.pridator.module.navi.ui.base.BaseFragment
import com.pridator.service.map.listener.IMogoMapListener
import com.pridator.service.map.marker.IMogoMarker
import com.pridator.service.map.marker.MogoMarkerOptions
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.map.search.geo.IMogoGeoSearch
import com.pridator.service.map.search.geo.IMogoGeoSearchListener
import com.pridator.service.map.search.geo.MogoGeocodeResult
import com.pridator.service.map.search.geo.MogoRegeocodeResult
import com.pridator.service.map.search.geo.query.MogoRegeocodeQuery
import com.pridator.utils.TipToast
import com.pridator.utils.UiThreadHandler
import kotlinx.android.synthetic.main.fragment_setting_address.*

class SettingAddressFragment  : BaseFragment(), IMogoGeoSearchListener {

    private val TAG: String = "SettingAddressFragment"
    // Replaced on every map change. A reverse-geocode result is applied to whatever point this
    // holds when the result arrives.
    private var selectPoi: SearchPoi? = null
    // Only 1 means home; any other value is treated as company by isHome and the button label.
    private var type: Int = 1
    private lateinit var mGeoSearch: IMogoGeoSearch
    var addMarker: IMogoMarker? = null
    private val mapListener: IMogoMapListener = object : MogoMapListenerAdapter() {
        override fun onMapChanged(
            latLng: MogoLatLng?,
            zoom: Float,
            tilt: Float,
            bearing: Float
        ) {
            super.onMapChanged(latLng, zoom, tilt, bearing)
            // A null position falls back to latitude and longitude 0.0, so selectPoi is non-null
            // after any map change.
            selectPoi = EntityConvertUtils.geoToPoi(latLng?.lat ?: 0.0, latLng?.lon ?: 0.0, type)
            Log.d(TAG, "selectPoi:${selectPoi?.toString()}")
            val query = MogoRegeocodeQuery()
            query.setPoint(latLng)
            mGeoSearch.getFromLocationAsyn(query)
            // The interpolator rises from 0 to 0.5 and falls back to 0, giving one bounce. For
            // example, 0.25 gives 0.5 - 2*0.0625 = 0.375, and 0.75 gives 0.5 - sqrt(0.25*0.75) ≈
            // 0.067. addMarker is null for the first 500 ms after view creation, so no bounce runs
            // then.
            addMarker?.startJumpAnimation(150f, 600L, Interpolator { value ->
                (if (value <= 0.5) (0.5 - 2.0 * (0.5 - value) * (0.5 - value)) else (0.5 - Math.sqrt(
                    ((value - 0.5f) * (1.5f - value)).toDouble()
                ))).toFloat()
            }, null
            )
        }
    }

    companion object {
        /**
         * type:1家
         * 其他:公司
         */
        fun newInstance(type: Int = 1): Fragment {
            val fragment = SettingAddressFragment()
            val bundle: Bundle = Bundle()
            bundle.putInt("key_home", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays 1 when there are no arguments; newInstance always stores the key.
        type = arguments?.getInt("key_home") ?: 1

        // Registered under the same key that onDestroyView unregisters, so the two strings must
        // match.
        SearchApisHolder.getRegisterCenterApis().registerMogoMapListener("PATH_FRAGMENT_SETTING_HOME", mapListener)
        SearchApisHolder.getUiControllerApis().showMyLocation(false)

        // Clears existing markers so only this fragment's position marker is shown.
        SearchApisHolder.getMarkerManager().removeMarkers();

        //逆地址编码地址搜索
        mGeoSearch = SearchApisHolder.getMapServiceApis().getGeoSearch(context)
        mGeoSearch.setGeoSearchListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_address;
    }

    fun isHome(): Boolean {
       return type == 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //长安的
        if("changan" == DebugConfig.getCarBrandFlavor()) {
            view.setPadding(resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingTop_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
                    resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingBottom_changan))
        }
        if (isHome()) {
            tv_set_as_home.text = resources.getString(R.string.set_as_home_navi)
        } else {
            tv_set_as_home.text = resources.getString(R.string.set_as_compony_navi)
        }
        iv_navi_back.setOnClickListener {
            SearchApisHolder.getFragmentManager().pop()
        }
        // Saving is refused until the first map change has produced a point. The saved point may
        // still lack an address if the reverse geocode has not returned yet.
        tv_set_as_home.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
               if(selectPoi == null) {
                   TipToast.shortTip("请选择");
                   return;
               }
               insert(selectPoi!!);
               SearchApisHolder.getFragmentManager().pop()
            }
        })
        et_navi_search.isEnabled = false
        et_navi_search.text = getString(R.string.drag_map_to_choose)
        val uiControllerApis = SearchApisHolder.getUiControllerApis()
        // Read once here, so the delayed marker is placed at the camera target as it was at view
        // creation.
        val location = uiControllerApis.cameraPosition
        UiThreadHandler.postDelayed( Runnable {
            // The 500 ms delay can outlive the fragment. This check avoids using resources and the
            // marker manager once it is detached.
            if(!isAdded){
                return@Runnable
            }
            val mMapMergeRoadIcon: Bitmap = BitmapFactory.decodeResource(
                resources,
                R.mipmap.icon_choose_position2
            )
            // Anchor (0.5, 1.0) puts the icon's bottom centre on the point.
            val mMapMergeMarkerOptions = MogoMarkerOptions().icon(mMapMergeRoadIcon)
                .latitude(location?.lat ?: 0.0).owner(TAG).anchor(0.5f, 1.0f)
                .longitude(location?.lon ?: 0.0)
            addMarker = SearchApisHolder.getMarkerManager().addMarker("PATH_FRAGMENT_SETTING_HOME", mMapMergeMarkerOptions)
            val screenLocation = SearchApisHolder.getUiControllerApis().getScreenLocation(location)
            // Converts the camera target to screen pixels and places the marker there.
            addMarker?.setPositionByPixels(screenLocation)
        }, 500L)
    }

    override fun onGeocodeSearched(geocodeResult: MogoGeocodeResult?) {
    }

    // Runs asynchronously for each request made in onMapChanged.
    override fun onRegeocodeSearched(regeocodeResult: MogoRegeocodeResult?) {
        val formatAddress = regeocodeResult?.regeocodeAddress?.formatAddress
           selectPoi?.setAddress(formatAddress)
        // Looked up through the nullable view, so a result arriving after the view is destroyed
        // updates nothing on screen.
        view?.findViewById<TextView>(R.id.et_navi_search)?.text = selectPoi?.getAddress()
        Log.d(TAG, "onRegeocodeSearched:${selectPoi?.getAddress()}")
        val neighborhood = regeocodeResult?.regeocodeAddress?.neighborhood
        // The neighborhood is preferred as the point's name. When it is null or empty, the
        // formatted address is used instead.
        if(!TextUtils.isEmpty(neighborhood)) {
            selectPoi?.setName(neighborhood)
        } else {
            selectPoi?.setName(formatAddress)
        }
    }

     fun insert(searchPoi: SearchPoi) {
        AddressManager.insert(searchPoi)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        SearchApisHolder.getRegisterCenterApis().unregisterMogoMapListener("PATH_FRAGMENT_SETTING_HOME")

        // The marker is destroyed with the view; a view created later gets a new marker from its
        // own delayed post.
        addMarker?.destroy()
    }
}
