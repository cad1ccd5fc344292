package com.zaltatro.roadcondition.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log

import com.mitador.analytics.Analytics
import com.pridator.commons.AbsMogoApplication
import com.pridator.utils.logger.Logger
import com.pridator.utils.storage.SharedPrefsMgr
import com.zaltatro.cosupload.manager.CosUploadManagerImpl
import com.zaltatro.roadcondition.event.GetImageSuccessEvent
import com.zaltatro.roadcondition.event.LatLngStickyEventBus
import com.zaltatro.roadcondition.util.LocationUtil
import com.zaltatro.roadcondition.util.StrategyPreferenceUtil
import com.zaltatro.roadcondition.util.getLong
import com.zaltatro.roadcondition.util.trackNormalEvent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.cancel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainService : Service() {


    private val mAlarmManager = (AbsMogoApplication.getApp().applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private lateinit var mainServiceHttpModel: MainServiceController

    val TAG =  this.javaClass.simpleName

    var shareType : String = "type"

    var fromType : String = ""

    var mainInfoId : Long = 0

    private var mLongitude : Double = 0.0

    private var mLatitude : Double = 0.0

    var params : UploadParams? = null

    var isCustom : Boolean = false

    var mAlarmBroadCast : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            Log.d(TAG, "receive alarm!!!!!!!!!!AlarmType===" + intent.getIntExtra("AlarmType", 1))
            if (intent.action == alarmBroadAction) {
                if(intent.getIntExtra("AlarmType", 1) == AlarmTypePic) {
                    val picNumber = intent.getLongExtra("number", 1L)
                    takePhoto(picNumber, true)
                } else {
                    val videoDuration = intent.getIntExtra("duration", 3)
                    takeVideo(videoDuration, true)
                }
            }
        }
    }

    var mCustomSendBroadCast : BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val id = intent.getLongExtra("id", 0L)
            if(intent.action == sendInformationAction) {
                takeVideo(10, false, true, id)
            }
        }
    }

    var picType = 0

    var videoType = 0

    var id = System.currentTimeMillis()
    var isGetStrategies : Boolean = false

    companion object {
        fun launchService(context: Context, params: UploadParams?) {
            val intent = Intent(context, MainService::class.java)
            Log.e("MainService", "launchService type = " + params)
            intent.putExtra("params", params)
            context.startService(intent)
        }
        fun stopService(context: Context) {
            context.stopService(Intent(context, MainService::class.java))
        }
    }


    private fun initCamera() {
        Log.d(TAG, "onStartCommand  initCamera -----------> ")
        try {
            val intent = Intent("com.zaltatro.camera.services.ZDCameraService")
            intent.setClassName("com.zaltatro.camera", "com.zaltatro.camera.services.ZDCameraService")
            startService(intent)
        } catch (e: Exception) {
            Logger.e(TAG, e, "start location service error.")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand  -----------> ")
        StrategyPreferenceUtil.clearStrategyType(this)
        Analytics.getInstance().start(this)
        CosUploadManagerImpl.getInstance(AbsMogoApplication.getApp().applicationContext).init("com.zaltatro.roadcondition", 0)
        VoiceController.initVoice()
        initCamera()
        if(intent != null) {
            params = intent.getParcelableExtra("params")
            params?.let {
                shareType = it.eventType
                fromType = it.fromType
                mainInfoId = it.parentId
                mLongitude = it.lon
                mLatitude = it.lat
                Log.d(TAG, "onStartCommand  shareType = $shareType " +
                        "--fromType = $fromType " +
                        "--mainInfoId = $mainInfoId " +
                        "-- mLongitude = $mLongitude " +
                        "--mLatitude = $mLatitude " +
                        "--it.duration = ${it.duration} ")
                if (fromType == "5" || fromType == "3") {
                    takeVideo(it.duration)
                } else {
                    takeVideo(it.duration, false, true, id)
                }
            }
        } else {
            Log.e(TAG, "intent == null ")
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        init()
        LocationUtil.getInstance().initLocation()
        initLocationListener()
        loadConfigurations()
        LatLngStickyEventBus.instance.register(this)
        trackNormalEvent("CarNet_MainService_Start", null)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun init() {
        CarCorderController.initCarCorderController()
        mainServiceHttpModel = MainServiceController()
        registReceiver()
        CosCallbackMapController.init(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 98)
    fun getImageEvent(getImageSuccessEvent: GetImageSuccessEvent) {
        val locationInfo = LocationUtil.getInstance().getLocationInfo()
        Log.d("MainService", "getImageEvent long = ${locationInfo.longitude} ----> lat= ${locationInfo.latitude}")
        Log.d("MainService", "getImageEvent url = ${getImageSuccessEvent.imageUrl}>>>>type =${getImageSuccessEvent.type}")
        sendMarkerInfoReceiver(locationInfo.latitude, locationInfo.longitude, getImageSuccessEvent.imageUrl, getImageSuccessEvent.type)
    }

    private fun initLocationListener() {
        LocationUtil.getInstance().setonSpeedlistenner(object : LocationUtil.SpeedListener {
            override fun onSpeedGet(speed: Float) {
                    val isOpen = SharedPrefsMgr.getInstance(AbsMogoApplication.getApp().applicationContext).getBoolean("KEY_SERVER_REPORTSTRATEGY_SWITCH", false)
                    Logger.d("EntrancePresenter", " -------- isOpen = $isOpen")
                    if(isOpen) {
                        // 1.388889 m/s is about 5 km/h
                        if (speed > 1.388889f) {
                            if (!isGetStrategies) {
                                mainServiceHttpModel.initStrategies {
                                    handleReportStrategy()
                                }
                                Log.d("MainService", "initLocationListener more than 5 start upload  speed = $speed")
                                isGetStrategies = true
                            }
                        }
                    }
            }
        })
    }

    fun handleReportStrategy() {
        picType = StrategyPreferenceUtil.getStrategyFrequency(AbsMogoApplication.getApp().applicationContext, "pic", StrategyPreferenceUtil.getStrategyType("pic"))
        videoType = StrategyPreferenceUtil.getStrategyFrequency(AbsMogoApplication.getApp().applicationContext, "video", StrategyPreferenceUtil.getStrategyType("video"))
        Log.d("MainService", "handleReportStrategy picType = $picType ---videoType = $videoType")
        shareType = "10015"
        when (picType) {
            1 -> {
                takePhoto(1L)
            }
            2 -> {
                postPhotoAlarmTask(true)
            }
        }

        when (videoType) {
            1 -> {
                takeVideo(10)
            }
            2 -> {
                postVideoAlarmTask(true)
            }
        }
    }

    private fun registReceiver() {
        val filter = IntentFilter(alarmBroadAction)
        filter.addAction("com.zaltatro.sendmessage.test")
        filter.addAction("com.zaltatro.takevideo.test")
        filter.addAction("com.zaltatro.takepic.test")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mAlarmBroadCast, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mAlarmBroadCast, filter)
        }
    }

    private fun takePhoto(picNum: Long, isInterval: Boolean = false, isCustom: Boolean = false) {
        Log.d("MainService", "takePhoto -----1----->")
        Observable.intervalRange(0, 1, 0, 2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CarCorderController.takePhoto(1, 1, false, isCustom, "10015", mainInfoId, fromType, mLongitude, mLatitude)
                }
        postPhotoAlarmTask(isInterval)
        this.isCustom = isCustom
    }

    private fun takeVideo(duration: Int, isInterval: Boolean = false, isCustom: Boolean = false, id: Long = 0L) {
        Log.d("MainService", "takeVideo --------1---->")
        CarCorderController.takeVideo(1, duration, isCustom, id, shareType, mainInfoId, fromType, mLongitude, mLatitude)
        postVideoAlarmTask(isInterval)
        this.isCustom = isCustom
    }

    private fun postPhotoAlarmTask(isInterval: Boolean = false) {
        if (isInterval) {
            trackNormalEvent("CarNet_Create_Task", null)
            val intent = Intent()
            intent.action = alarmBroadAction
            intent.putExtra("number", getLong("PIC_NUMBER", 1L))
            intent.putExtra("AlarmType", AlarmTypePic)
            val mOperation = PendingIntent.getBroadcast(this, AlarmTypePic, intent, 0)
            Log.d("MainService", "postPhotoAlarmTask time =" + StrategyPreferenceUtil.getStrategyInterval(AbsMogoApplication.getApp().applicationContext, "pic", StrategyPreferenceUtil.getStrategyType("pic")))
            mAlarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + (StrategyPreferenceUtil.getStrategyInterval(AbsMogoApplication.getApp().applicationContext, "pic", StrategyPreferenceUtil.getStrategyType("pic"))), mOperation)
        }
    }

    private fun postVideoAlarmTask(isInterval: Boolean = false) {
        if (isInterval) {
            trackNormalEvent("CarNet_Create_Task", null)
            val intent = Intent()
            intent.action = alarmBroadAction
            intent.putExtra("duration", 10)
            intent.putExtra("AlarmType", AlarmTypeVideo)
            val mOperation = PendingIntent.getBroadcast(this, AlarmTypeVideo, intent, 0)
            Log.d("MainService", "postVideoAlarmTask time =" + StrategyPreferenceUtil.getStrategyInterval(AbsMogoApplication.getApp().applicationContext, "video", StrategyPreferenceUtil.getStrategyType("video")))
            mAlarmManager.setExact(AlarmManager.RTC, System.currentTimeMillis() + (StrategyPreferenceUtil.getStrategyInterval(AbsMogoApplication.getApp().applicationContext, "video", StrategyPreferenceUtil.getStrategyType("video"))), mOperation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mAlarmBroadCast)
        CarCorderController.release()
        CosCallbackMapController.release()
        LatLngStickyEventBus.instance.unregister(this)
        LatLngStickyEventBus.instance.removeAllStickyEvents()
        trackNormalEvent("CarNet_MainService_Destory", null)
        CarCorderController.scope.cancel()
    }

    private fun loadConfigurations() {
    }


    private fun sendMarkerInfoReceiver(lat: Double, lon: Double, imageUrl: String?, type: String?) {
    }
}
