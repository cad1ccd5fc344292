/*
 * Plans routes to a destination passed in the arguments, lists the returned paths and starts
 * navigation once one is chosen by tapping, a map line click, a voice command or a broadcast
 * intent. Results arrive through the navigation listener registered in onViewCreated. Success
 * fills the adapter, selects the first path, records the shortest-time and shortest-distance
 * positions and fetches road events for the selected path to show as map markers. Failure shows a
 * retry group and a retry voice command. onDestroyView undoes every registration and clears the
 * calculated paths unless navigation has started.
 */
package com.pridator.module.navi.ui.search

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pridator.commons.voice.AIAssist
import com.pridator.commons.voice.IMogoVoiceCmdCallBack
import com.pridator.module.common.entity.MarkerCardResult
import com.pridator.module.common.entity.MarkerResponse
import com.pridator.module.navi.R
import com.pridator.module.navi.constants.DataConstants
import com.pridator.module.navi.constants.SearchApisHolder
import com.pridator.module.navi.manager.SettingManager
import com.pridator.module.navi.network.SearchNetworkModel
import com.pridator.module.navi.network.bean.LatLngBean
import com.pridator.module.navi.network.response.V2xEventResponse
import com.pridator.module.navi.ui.adapter.CalculatePathAdapter
import com.pridator.module.navi.ui.base.BaseFragment
import com.pridator.module.service.marker.MapMarkerManager
import com.pridator.service.intent.IMogoIntentListener
import com.pridator.service.map.model.MogoLatLng
import com.pridator.service.map.navi.IMogoNaviListener
import com.pridator.service.map.navi.MogoCalculatePath
import com.pridator.service.map.navi.OnCalculatePathItemClickInteraction
import com.pridator.utils.UiThreadHandler
import com.pridator.utils.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * 1、多条路径的选择/两条路径的选择/一条路径
 * 2、发起导航
 */
class ChoosePathFragment : BaseFragment(), IMogoNaviListener,
    IMogoVoiceCmdCallBack, OnCalculatePathItemClickInteraction, IMogoIntentListener {

    /**
     * Only startNavi sets this. onDestroyView reads it to keep the calculated paths when the
     * screen closes because navigation began.
     */
    var isStartedNavi = false

    /**
     * Read from the arguments in onCreate and passed to naviTo both on view creation and on retry.
     * It stays null if the argument is absent.
     */
    var mogoTip: MogoLatLng? = null// 目的地

    private lateinit var mAdapter: CalculatePathAdapter

    /**
     * Both stay -1 until a result with more than one path arrives. selectItem ignores -1, so a
     * shortest-path command before then just starts navigation on the current selection.
     */
    private var mTimeShortestPosition = -1//时间最短的路线position
    private var mDistanceShortestPosition = -1//距离最短的路线position


    companion object {

        @JvmField
        val TAG = "ChoosePathFragment"

        /**
         * @param searchPoi 目的地
         */
        fun newInstance(searchPoi: MogoLatLng): Fragment {
            // Stores the destination under the same key that onCreate reads back.
            val bundle = Bundle()
            bundle.putParcelable("key_Parcelable", searchPoi)
            val fragment = ChoosePathFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_category
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mogoTip = arguments?.getParcelable("key_Parcelable")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_navi_back).setOnClickListener {
            SearchApisHolder.getFragmentManager().pop()
        }
        requireView().findViewById<TextView>(R.id.tv_navi_navi).text = getString(R.string.start_navi)
        requireView().findViewById<EditText>(R.id.et_navi_search).setText(getString(R.string.choose_path))
        requireView().findViewById<EditText>(R.id.et_navi_search).isEnabled = false

        // Mode 3 is kept while choosing. startNavi switches to mode 1.
        SearchApisHolder.getUiControllerApis().setShowMode(3)

        // Route calculation is requested here. Its outcome comes back through onCalculateSuccess
        // or onoCalculateFailed on the listener registered next, under the key that onDestroyView
        // unregisters.
        SearchApisHolder.getNaviApis().naviTo(mogoTip)
        SearchApisHolder.getRegisterCenterApis().registerMogoNaviListener("PATH_FRAGMENT_CHOOSE_PATH", this)
        mAdapter = CalculatePathAdapter(activity, ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_search_result).adapter = mAdapter
        // The same button starts navigation, or retries while the failure group is visible.
        requireView().findViewById<TextView>(R.id.tv_navi_navi).setOnClickListener {
            if (requireView().findViewById<Group>(R.id.group_path).visibility == View.VISIBLE) {
                retry()
            } else {
                startNavi()
            }
        }
        SearchApisHolder.getNaviApis().setLineClickInteraction(this)
        // Each item view carries its path in a tag. Selecting a path also highlights it on the map
        // and reloads road events along that path.
        mAdapter.setOnClickListener {
            val pathInfo = it.getTag(R.id.tag_item) as MogoCalculatePath
            selectPath(pathInfo)
            getV2xEvent(pathInfo)
        }

        SearchApisHolder.getMarkerManager().removeMarkers()

        // Registers each non-empty command from sCmds as a voice command that needs no wake word,
        // handled in onCmdSelected. onDestroyView unregisters with the same filter.
        for ((key, value) in DataConstants.sCmds) {
            if (!TextUtils.isEmpty(key) && value != null && value.isNotEmpty()) {
                AIAssist.getInstance(mContext).registerUnWakeupCommand(key, value, this)
            }
        }
        SearchApisHolder.getIntentManager().registerIntentListener("com.ileja.navi.route.confirm", this)
        SearchApisHolder.getIntentManager().registerIntentListener("com.zaltatro.route.choice", this)
    }

    override fun onCalculateSuccess() {
        val list = SearchApisHolder.getNaviApis().getCalculatedStrategies()
        if (list != null && list.size > 0) {
            mAdapter.setDatas(list)
            mAdapter.setSelectTag(list[0].getTagId())
            // After 500 ms, and only if the fragment is still attached, the first path is pushed
            // to the map's click interaction. A single path starts navigation without waiting for
            // a choice.
            UiThreadHandler.postDelayed({
                if (!isRemoving && !isDetached) {
                    if (list.isNullOrEmpty()) return@postDelayed
                    if (SearchApisHolder.getNaviApis().itemClickInteraction != null)
                        SearchApisHolder.getNaviApis().itemClickInteraction?.onItemClicked(list[0].getTagId())
                    if (list.size == 1) {
                        startNavi()
                    }
                }
            }, 500)

            // A strict comparison keeps the first index on ties. For times 600, 480, 720 and
            // distances 5000, 5200, 4800, the time position is 1 and the distance position is 2.
            if (list.size > 1) {
                var time = Int.MAX_VALUE
                var distance = Int.MAX_VALUE
                for (i in 0 until list.size) {
                    if (time > list[i].getTime()) {
                        time = list[i].getTime()
                        mTimeShortestPosition = i
                    }
                    if (distance > list[i].getDistance()) {
                        distance = list[i].getDistance()
                        mDistanceShortestPosition = i
                    }
                }
                Logger.d(TAG, "mTimeShortestPosition = $mTimeShortestPosition, mDistanceShortestPosition = $mDistanceShortestPosition")
                //比较 路线选择
                AIAssist.getInstance(context).speakTTSVoice(String.format("已为你规划处%d条路线，请选择", list.size))
            }

            getV2xEvent(list[0])
        }
        // These run even for an empty result, which hides the progress and retry UI but leaves the
        // list empty.
        requireView().findViewById<ProgressBar>(R.id.pb_path).visibility = View.GONE
        requireView().findViewById<Group>(R.id.group_path).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_navi_navi).text = getString(R.string.start_navi)
        unregisterRetryVoice()
    }

    /**
     * Converts the path coordinates to request beans and queries road events on the io scheduler.
     * Results are delivered on the main thread as map markers. Errors are only logged.
     */
    fun getV2xEvent(calculatePath: MogoCalculatePath) {
        val points = mutableListOf<LatLngBean>()
        calculatePath.getCoordList().forEach { mogoLatLng ->
            points.add(LatLngBean().apply {
                lat = mogoLatLng.lat
                lon = mogoLatLng.lon
            })
        }
        SearchNetworkModel.getInstance(context)
            .getV2xEvent(points)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                MapMarkerManager.getInstance().onSyncMarkerResponse(
                    toMarkerResponse(
                        it
                    )
                )
            }, {
                Logger.d(TAG + "--->Throeable:", it.toString())
            })

    }

    /**
     * A null response yields a MarkerResponse with no result set. Otherwise the response's own
     * list becomes exploreWay, and each of its items is retagged in place as a road-condition
     * card.
     */
    private fun toMarkerResponse(v2xEventResponse: V2xEventResponse?): MarkerResponse {
        var response = MarkerResponse()
        var markerCardResult = MarkerCardResult()
        markerCardResult.signType = "service_navi_path_event"
        if (v2xEventResponse != null) {
            markerCardResult.exploreWay = v2xEventResponse.result
            markerCardResult.exploreWay.forEach {
                it.type = "CARD_TYPE_ROAD_CONDITION"
            }
            response.result = markerCardResult
        }
        return response
    }

    /**
     * Shows the retry group, relabels the button and enables the spoken retry command.
     * onCalculateSuccess or onDestroyView removes that command again.
     */
    override fun onoCalculateFailed() {
        requireView().findViewById<Group>(R.id.group_path).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_navi_navi).text = "重试"
        requireView().findViewById<ProgressBar>(R.id.pb_path).visibility = View.GONE
        registerRetryVoice()
    }

    private fun registerRetryVoice() {
        // The spoken word arrives in onCmdSelected as "retry".
        AIAssist.getInstance(context).registerUnWakeupCommand("retry", arrayOf("重试"), this)
    }

    private fun unregisterRetryVoice() {
        AIAssist.getInstance(context).unregisterUnWakeupCommand("retry")
    }

    /**
     * Re-requests the route to the same destination and shows progress. The next calculation
     * callback hides it again.
     */
    private fun retry() {
        SearchApisHolder.getNaviApis().naviTo(mogoTip)
        requireView().findViewById<ProgressBar>(R.id.pb_path).visibility = View.VISIBLE
        requireView().findViewById<Group>(R.id.group_path).visibility = View.GONE
    }

    private fun startNavi() {
        Log.d(TAG, "startNavi")
        // Without a selected path tag nothing happens, so navigation cannot start before a result
        // has been selected.
        if (TextUtils.isEmpty(mAdapter.getSelectTag())) return
        Log.d(TAG, "SearchApisHolder-startNavi")
        // The flag passed is the inverse of SettingManager.isMonitor().
        SearchApisHolder.getNaviApis().startNavi(!SettingManager.isMonitor())
        SearchApisHolder.getUiControllerApis().setShowMode(1)
        // Set before clearAll so that, if clearing destroys this view, onDestroyView sees the flag
        // and keeps the calculated paths.
        isStartedNavi = true
        SearchApisHolder.getFragmentManager().clearAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SearchApisHolder.getRegisterCenterApis().unregisterMogoNaviListener("PATH_FRAGMENT_CHOOSE_PATH")
        if (!isStartedNavi) {
            // Leaving without navigating discards the planned paths.
            SearchApisHolder.getNaviApis().clearCalculatePaths()
        }

        for ((key, value) in DataConstants.sCmds) {
            if (!TextUtils.isEmpty(key) && value != null && value.isNotEmpty()) {
                AIAssist.getInstance(mContext).unregisterUnWakeupCommand(key)
            }
        }
        unregisterRetryVoice()
        SearchApisHolder.getIntentManager().unregisterIntentListener("com.ileja.navi.route.confirm", this)
        SearchApisHolder.getIntentManager().unregisterIntentListener("com.zaltatro.route.choice", this)
    }

    /**
     * Called for map line clicks. It only syncs the list highlight. Unlike selectPath, it neither
     * calls back into the map nor reloads road events.
     */
    override fun onItemClicked(tagId: String?) {
        mAdapter.setSelectTag(tagId)
        Log.d("ChoosePathFragment", "onItemClicked:[]")
    }

    override fun onCmdSelected(cmd: String?) {
        // Ordinal commands map to positions 0, 1 and 2. Out-of-range positions are ignored by
        // selectItem, so "third path" with two routes still starts navigation on whichever path is
        // already selected.
        when (cmd) {
            "cancel" -> SearchApisHolder.getFragmentManager().clearAll()
            "STRATEGY_START_NAVI" -> startNavi()
            "STRATEGY_THE_FIRST_PATH" -> {
                selectItem(0)
                startNavi()
            }
            "STRATEGY_THE_SECOND_PATH" -> {
                selectItem(1)
                startNavi()
            }
            "STRATEGY_THE_THIRD_PATH" -> {
                selectItem(2)
                startNavi()
            }
            "STRATEGY_THE_TIME_SHORTEST_PATH" -> {
                selectItem(mTimeShortestPosition)
                startNavi()
            }
            "STRATEGY_THE_DISTANCE_SHORTEST_PATH" -> {
                selectItem(mDistanceShortestPosition)
                startNavi()
            }
            "retry" -> retry()
        }
    }

    private fun selectItem(position: Int) {
        // Guards both the -1 default of the shortest positions and indexes past the list size.
        if (mAdapter.list.size > position && position >= 0) {
            val item = mAdapter.list[position] as MogoCalculatePath
            selectPath(item)
        }
    }

    /**
     * Updates the list highlight and forwards the tag to the map's click interaction when one is
     * set, keeping both views on the same path.
     */
    private fun selectPath(item: MogoCalculatePath?) {
        if (item != null) {
            mAdapter.setSelectTag(item.getTagId())
            if (SearchApisHolder.getNaviApis().itemClickInteraction != null)
                SearchApisHolder.getNaviApis().itemClickInteraction!!.onItemClicked(item.getTagId())
        }
    }

    /**
     * A confirm intent starts navigation on the current selection. A choice intent picks a path
     * first.
     */
    override fun onIntentReceived(intentStr: String?, intent: Intent?) {
        when (intentStr) {
            "com.ileja.navi.route.confirm" -> {
                startNavi()
            }
            "com.zaltatro.route.choice" -> {
                choosePath(intent)
            }
        }
    }

    /**
     * Reads a JSON string from the "data" extra. route_choice "nearest" picks the
     * distance-shortest path and "fastest" the time-shortest, then navigation starts. Any other
     * value, a missing key (defaulting to a space), or a missing extra or malformed JSON does
     * nothing, since the parse exception is caught silently.
     */
    private fun choosePath(intent: Intent?) {
        val data = intent?.getStringExtra("data") ?: ""
        try {
            val json = JSONObject(data)
            val choice = json.optString("route_choice", " ")
            when (choice) {
                "nearest" -> {
                    selectItem(mDistanceShortestPosition)
                    startNavi()
                }
                "fastest" -> {
                    selectItem(mTimeShortestPosition)
                    startNavi()
                }
            }
        } catch (e: Exception) {
        }
    }

}
