/*
 * A debug panel view that lets a tester inject sample V2X messages and trigger side actions by
 * button. Inflating the layout binds each button. Every trigger button takes a canned message from
 * TestOnLineCarUtils and puts it in an Intent with action "com.v2x.scene_handler_broadcast" under
 * the extra key "V2XMessageEntity". It then sends the Intent through LocalBroadcastManager, so the
 * message reaches only receivers registered for that action on that in-process manager. Other
 * buttons open a sample user dialog, clear cached road-event alerts, or remove the panel from the
 * window manager, and getInstance hands out one lazily created static instance.
 */
package com.pridator.module.v2x.scenario.scene.test;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.flexbox.FlexboxLayout;
import com.pridator.commons.context.ContextHolderUtil;
import com.pridator.module.common.entity.MarkerExploreWay;
import com.pridator.module.service.onlinecar.UserDialog;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.V2XServiceManager;
import com.pridator.module.v2x.alarm.V2XAlarmServer;
import com.pridator.module.v2x.entity.V2XMessageEntity;
import com.pridator.module.v2x.entity.V2XPushMessageEntity;
import com.pridator.module.v2x.entity.V2XRoadEventEntity;
import com.pridator.module.v2x.entity.V2XWarningEntity;
import com.pridator.module.v2x.entity.net.V2XSpecialCarRes;
import com.pridator.module.v2x.utils.TestOnLineCarUtils;
import com.pridator.module.v2x.utils.V2XSQLiteUtils;
import com.pridator.service.chat.DriverInfo;
import com.pridator.utils.TipToast;

import java.util.List;

/**
 * Extends ConstraintLayout so it can be added to a window as a view; all of its setup happens
 * once, in initView, during construction.
 */
public class V2XTestConsoleWindow extends ConstraintLayout {

    private FlexboxLayout mFlTestPanel;
    private Button mBtnTriggerOpen;
    private Button mBtnClearRoadEvent;
    private Button mBtnTriggerRoadEvent;
    private Button mBtnTriggerPushEvent;
    private Button mBtnTriggerPushLiveCarEvent;
    private Button mBtnTriggerAnimationEvent;
    private Button mBtnTriggerFatigueDrivingEvent;
    private Button mBtnTriggerSeekHelpEvent;
    private Button mBtnTriggerParkEvent;
    private Button mBtnTriggerWarningEvent;
    private Button mBtnTriggerCallUserInfo;

    /**
     * Shared instance returned by getInstance; instances built directly through the constructors,
     * for example from a layout, are not stored here.
     */
    private static V2XTestConsoleWindow mV2XTestConsoleWindow;

    /**
     * Double-checked lazy creation: the first caller's Context builds the instance, and later
     * calls return that same instance whatever Context they pass.
     */
    public static V2XTestConsoleWindow getInstance(Context context) {
        if(mV2XTestConsoleWindow == null) {
            synchronized (V2XTestConsoleWindow.class) {
                if(mV2XTestConsoleWindow == null) {
                    mV2XTestConsoleWindow = new V2XTestConsoleWindow(context);
                }
            }
        }
        return mV2XTestConsoleWindow;
    }

    public V2XTestConsoleWindow(Context context) {
        this(context, null);
    }

    public V2XTestConsoleWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path ends here, so each instance inflates its layout and attaches its
     * listeners exactly once.
     */
    public V2XTestConsoleWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with this view as the parent and attaches the result, so the findViewById
        // lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.window_test_console, this);
        mFlTestPanel = (FlexboxLayout) findViewById(R.id.flTestPanel);
        mBtnTriggerOpen = (Button) findViewById(R.id.btnTriggerOpen);
        mBtnClearRoadEvent = (Button) findViewById(R.id.btnClearRoadEvent);
        mBtnTriggerRoadEvent = (Button) findViewById(R.id.btnTriggerRoadEvent);
        mBtnTriggerPushEvent = (Button) findViewById(R.id.btnTriggerPushEvent);
        mBtnTriggerPushLiveCarEvent = (Button) findViewById(R.id.btnTriggerPushLiveCarEvent);
        mBtnTriggerAnimationEvent = (Button) findViewById(R.id.btnTriggerAnimationEvent);
        mBtnTriggerFatigueDrivingEvent = (Button) findViewById(R.id.btnTriggerFatigueDrivingEvent);
        mBtnTriggerSeekHelpEvent = (Button) findViewById(R.id.btnTriggerSeekHelpEvent);
        mBtnTriggerParkEvent = (Button) findViewById(R.id.btnTriggerParkEvent);
        mBtnTriggerWarningEvent = (Button) findViewById(R.id.btnTriggerWarningEvent);
        mBtnTriggerCallUserInfo = (Button) findViewById(R.id.btnTriggerCallUserInfo);

        // Builds a fixed sample DriverInfo and shows it in a UserDialog; the dialog uses the
        // context from ContextHolderUtil, not this view's context.
        mBtnTriggerCallUserInfo.setOnClickListener(view -> {
            DriverInfo driverInfo = new DriverInfo();
            driverInfo.setAge(24);
            driverInfo.setGender("android.male");
            driverInfo.setSn("12345678");
            driverInfo.setUserName("测试");
            driverInfo.setUserHead("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1600872867592&di=994e371880ca6ae2814f553e0d0e4139&imgtype=0&src=http%3A%2F%2Fp3.ssl.cdn.btime.com%2Ft014c5d8a1e5cef12ba.jpg%3Fsize%3D506x543");
            new UserDialog(ContextHolderUtil.getContext(), driverInfo).show();
        });

        // Removes the shared instance from the window manager, which is this view only when the
        // panel was obtained through getInstance.
        mBtnTriggerOpen.setOnClickListener(view -> V2XServiceManager.getIMogoWindowManager().removeView(getInstance(context)));

        // Clears both the alert list held statically by V2XAlarmServer and the stored scenario
        // history, then confirms with a toast.
        mBtnClearRoadEvent.setOnClickListener(view -> {
            V2XAlarmServer.mAlertRoadEventList.clear();
            V2XSQLiteUtils.clearScenarioHistoryData();
            TipToast.tip("缓存已清除");
        });

        // Each trigger listener below follows the same three steps, differing only in which
        // TestOnLineCarUtils sample it sends and the payload type inside V2XMessageEntity; the
        // action string and the extra key are what the handling receiver matches on.
        mBtnTriggerRoadEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XRoadEventEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioRoadEventData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerPushEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XPushMessageEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioPushEventData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerPushLiveCarEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XPushMessageEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioPushLiveEventData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerAnimationEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XPushMessageEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioAnimationEventData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerFatigueDrivingEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XPushMessageEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioFatigueDrivingData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerSeekHelpEvent.setOnClickListener(view -> {
            // The payload here is a list of marker entities rather than a single entity, as with
            // the illegal-park list below.
            V2XMessageEntity<List<V2XSpecialCarRes.V2XMarkerEntity>> v2xMessageEntity = TestOnLineCarUtils.getV2XScenarioSeekHelpData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        mBtnTriggerParkEvent.setOnClickListener(view -> {
            V2XMessageEntity<List<MarkerExploreWay>> v2xMessageEntity = TestOnLineCarUtils.getV2XIllegalParkData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });

        // Sends a V2XWarningEntity payload, the same entity type that V2XFrontWarningScenario and
        // V2XWarningWindow consume.
        mBtnTriggerWarningEvent.setOnClickListener(view -> {
            V2XMessageEntity<V2XWarningEntity> v2xMessageEntity = TestOnLineCarUtils.getV2XWarningData();
            Intent intent = new Intent("com.v2x.scene_handler_broadcast");
            intent.putExtra("V2XMessageEntity", v2xMessageEntity);

            // 发送广播
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        });
    }

}
