/*
 * Shows map and list results for a category search whose text arrives in the fragment arguments.
 * The presenter runs the search, and renderSearchPoiResult fills the adapter, builds one numbered
 * marker option per result and registers a voice command "positionN" per result. addMarkers then
 * places the markers and centers the map on the first result. List taps, marker clicks and voice
 * commands all set mAdapter.current and call updateMarker, which relies on addMarkers and
 * arrayList being indexed in the same order as the adapter's items.
 */
package com.pridator.module.navi.ui.search

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridator.commons.debug.DebugConfig
import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.common.map.MapCenterPointStrategy
import com.pridator.module.common.utils.CarSeries
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.ui.adapter.SearchCategoryAdapter
import com.pridator.module.navi.ui.base.BaseFragment
import com.pridator.module.navi.uitls.BitmapUtils
import com.pridator.service.map.marker.IMogoMarker
import com.pridator.service.map.marker.IMogoMarkerClickListener
import com.pridator.service.map.marker.MogoMarkerOptions
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.map.search.geo.MogoPoiItem

class CategorySearchFragment : BaseFragment(), CategoryView, IMogoVoiceCmdCallBack,
    IMogoMarkerClickListener {
    /**
     * Also used as the owner key for the marker manager and status manager, so removeMarkers(TAG)
     * in onDestroyView clears exactly the markers added here.
     */
    private val TAG = "CategorySearchFragment"
    private var category: String? = null
    private lateinit var mSearchPresenter: CategoryPresenter
    private lateinit var mAdapter: SearchCategoryAdapter
    /**
     * Live map markers in result order, rebuilt from arrayList on every addMarkers call.
     */
    private val addMarkers: ArrayList<IMogoMarker> = ArrayList()
    /**
     * Names of the registered result voice commands, kept so unRegisterVoice can remove them;
     * renderSearchPoiResult appends to it without clearing.
     */
    private lateinit var cmds: ArrayList<String>

    /**
     * Marker options in adapter order; each option's object holds the zero-based result index that
     * onMarkerClicked reads back.
     */
    var arrayList: ArrayList<MogoMarkerOptions> = ArrayList<MogoMarkerOptions>()
    /**
     * Holds at most the first three result points; only the first is used, as the initial map
     * center.
     */
    var locationList: ArrayList<MogoLatLng?> = ArrayList<MogoLatLng?>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_search_category
    }

    /**
     * The presenter is added as a lifecycle observer here and removed again in onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = it.getString("category")
        }
        mSearchPresenter = CategoryPresenter(this)
        lifecycle.addObserver(mSearchPresenter)
        cmds = ArrayList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "changan" brand flavor gets its own container padding; other flavors keep the layout
        // padding.
        if ("changan" == DebugConfig.getCarBrandFlavor()) view.setPadding(
            resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
            resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingTop_changan),
            resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingRight_changan),
            resources.getDimensionPixelSize(R.dimen.module_main_card_container_paddingBottom_changan)
        )
        // Starts with an empty list; renderSearchPoiResult supplies the data.
        mAdapter = SearchCategoryAdapter(activity!!, ArrayList<MogoPoiItem>())
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).adapter = mAdapter

        requireView().findViewById<EditText>(R.id.et_navi_search).setText(category)
        requireView().findViewById<ImageView>(R.id.iv_navi_back).setOnClickListener {
            SearchApisHolder.getFragmentManager().pop()
        }
        requireView().findViewById<TextView>(R.id.tv_navi_navi).setOnClickListener {
            goPath()
        }
        // The tapped row's position comes from its tag; updateMarker is called with its default,
        // so the map also recenters on that marker.
        mAdapter.setOnClickListener {
            val index = it.getTag(R.id.tag_position) as Int
            mAdapter.current = index
            updateMarker()
        }
        AIAssist.getInstance(context).registerUnWakeupCommand("back", arrayOf("关闭", "返回"), this)
    }

    /**
     * Does nothing until an item is selected; otherwise asks the search manager for a route to the
     * selected point.
     */
    private fun goPath() {
        if (mAdapter.currentItem != null) {
            SearchApisHolder.getSearchManager().calculatePath(mAdapter.currentItem.point)
        }
    }

    /**
     * Redraws the previous selection as unchecked and the new one as checked, e.g. moving from 0
     * to 2 gives marker 0 an unchecked "1" and marker 2 a checked "3". The stored options are
     * updated too, so markers re-added by addMarkers keep the selection look.
     */
    private fun updateMarker(moveToCenter: Boolean = true) {
        addMarkers?.get(mAdapter.lastPosition)?.setIcon(getMarkerIcon(mAdapter.lastPosition))
        val marker = addMarkers?.get(mAdapter.current)
        marker?.setIcon(getMarkerIcon(mAdapter.current))
        marker?.setToTop()

        arrayList[mAdapter.lastPosition].icon(getMarkerIcon(mAdapter.lastPosition))
        arrayList[mAdapter.current].icon(getMarkerIcon(mAdapter.current))

        if (moveToCenter) {
            SearchApisHolder.getStatusManager().setUserInteractionStatus(TAG, true, false)
            SearchApisHolder.getUiControllerApis()
                .setShowMode(
                    3
                )
            SearchApisHolder.getUiControllerApis().moveToCenter(
                marker!!.getPosition(),
                CarSeries.getSeries() == 30
            )
        }
    }

    /**
     * Results come back through renderSearchPoiResult.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mSearchPresenter.startSearchLocalPoiByInput(category)
    }

    /**
     * Tears down the presenter, this fragment's markers and both sets of voice commands.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mSearchPresenter.onDestroy(viewLifecycleOwner)
        lifecycle.removeObserver(mSearchPresenter)
        SearchApisHolder.getMarkerManager().removeMarkers(TAG)
        unRegisterVoice()
        AIAssist.getInstance(context).unregisterUnWakeupCommand("back", this)
    }

    /**
     * Chooses the checked icon only when index equals the adapter's current selection, and labels
     * it with the one-based number, so index 0 shows "1".
     */
    private fun getMarkerIcon(index: Int): Bitmap {
        var markerRes = R.mipmap.icon_search_category_checked
        if (mAdapter.current != index) {
            markerRes = R.mipmap.icon_search_category_unchecked
        }
        val originIcon = BitmapFactory.decodeResource(
            resources, markerRes
        )
        return BitmapUtils.createWaterMask(
            context,
            originIcon,
            (index + 1).toString(),
            R.color.white,
            resources.getDimensionPixelSize(R.dimen.module_search_marker_number_textSize)
        )
    }

    /**
     * Also announces the count by speech, asking the user to choose, before the markers are built.
     */
    override fun renderSearchPoiResult(poiList: List<MogoPoiItem>?) {
        mAdapter.setDatas(poiList, false)
        requireView().findViewById<CardView>(R.id.cv_search_result).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pb_path).visibility = View.GONE
        AIAssist.getInstance(context)
            .speakTTSVoice(String.format("搜索到%d个位置，请选择", poiList?.size))
        arrayList.clear()
        locationList.clear()
        var i: Int = 0
        for (mogoPoiItem in poiList!!) {
            var markerRes = R.mipmap.icon_search_category_checked
            // The post-increment compares current with the zero-based index, then leaves i
            // one-based for the label and phrases. For the first item it compares with 0, labels
            // "1", stores object 0 and registers "position0".
            if (mAdapter.current != i++) {
                markerRes = R.mipmap.icon_search_category_unchecked
            }
            val originIcon = BitmapFactory.decodeResource(
                resources, markerRes
            )
            val newIcon = BitmapUtils.createWaterMask(
                context, originIcon, i.toString(),
                R.color.white,
                resources
                    .getDimensionPixelSize(R.dimen.module_search_marker_number_textSize)
            )
            val option =
                MogoMarkerOptions().icon(newIcon).latitude(
                    if (mogoPoiItem.point != null) mogoPoiItem.point!!.lat else 0.0
                ).owner("CategorySearchFragment")
                    .`object`(i - 1)
                    .longitude(if (mogoPoiItem.point != null) mogoPoiItem.point!!.lon else 0.0)
            arrayList.add(option)
            if (locationList.size < 3) {
                locationList.add(mogoPoiItem.point)
            }

            // The command phrases are built from the one-based number, while the command name
            // stays zero-based.
            val index: String = com.pridator.module.navi.uitls.StringUtils.int2String(i)
            AIAssist.getInstance(context)
                .registerUnWakeupCommand(
                    "position" + (i - 1),
                    arrayOf("第" + index + "个", "第" + index + "条"),
                    this
                )
            cmds.add("position" + (i - 1))
        }
        addMarkers()
    }

    /**
     * Clears the previous marker references before adding, so the list index keeps matching
     * arrayList and the adapter.
     */
    private fun addMarkers() {
        addMarkers.clear()
        if (locationList.size > 0) {
            SearchApisHolder.getStatusManager().setUserInteractionStatus(TAG, true, false)
            SearchApisHolder.getUiControllerApis()
                .setShowMode(
                    3
                )
            SearchApisHolder.getUiControllerApis().moveToCenter(
                locationList[0],
                CarSeries.getSeries() == 30
            )
        }
        //添加所有点
        for (option in arrayList) {
            // Each marker is registered under TAG with this fragment as its click listener.
            val marker = SearchApisHolder.getMarkerManager().addMarker(
                TAG,
                option
            )
            marker.setOnMarkerClickListener(this)
            addMarkers.add(marker)
        }
    }

    /**
     * "position" is 8 characters long, so substring(8) yields the index, e.g. "position2" gives 2.
     * The result is selected without moving the camera, and routing starts right away.
     */
    override fun onCmdSelected(cmd: String?) {
        if (cmd != null && cmd.startsWith("position")) {
            val positionStr = cmd.substring(8)
            val position = positionStr.toInt()
            mAdapter.current = position
            updateMarker(false)
            goPath()
        }
    }

    /**
     * When the fragment is shown again, the voice commands are registered again and the markers
     * are re-added from the stored options.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            registerVoice()
            addMarkers()
        } else {
            unRegisterVoice()
        }
    }

    /**
     * Rebuilds the commands from indexes 0 to cmds.size - 1, with phrases numbered i + 1, matching
     * the names used in renderSearchPoiResult.
     */
    private fun registerVoice() {
        var i: Int = 0
        while (i < cmds.size) {
            val index: String =
                com.pridator.module.navi.uitls.StringUtils.int2String(i+1)
            AIAssist.getInstance(context)
                .registerUnWakeupCommand(
                    "position" + i,
                    arrayOf("第" + index + "个", "第" + index + "条"),
                    this
                )
            i++
        }
    }

    private fun unRegisterVoice() {
        var i: Int = 0
        while (i < cmds.size) {
            AIAssist.getInstance(context).unregisterUnWakeupCommand(cmds[i])
            i++
        }
    }

    /**
     * Reads the zero-based index stored in the marker's options, scrolls the list to that row and
     * recenters on it. Returning true marks the click as handled.
     */
    override fun onMarkerClicked(mogoMarker: IMogoMarker?): Boolean {
        val position = mogoMarker?.getMogoMarkerOptions()?.`object` as Int
        mAdapter.current = position
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).smoothScrollToPosition(position)
        updateMarker()
        return true
    }

    companion object {
        /**
         * Applies the map center point strategy for scene 5 before the fragment is created. The
         * category is passed under the "category" key that onCreate reads.
         */
        fun newInstance(category: String): Fragment {
            MapCenterPointStrategy.setMapCenterPointByScene(SearchApisHolder.getUiControllerApis(), 5)
            val fragment = CategorySearchFragment()
            val args = Bundle()
            args.putString("category", category)
            fragment.arguments = args
            return fragment

        }
    }
}
