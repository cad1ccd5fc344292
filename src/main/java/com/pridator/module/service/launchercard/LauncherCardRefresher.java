/*
 * Drives a launcher card from a main-thread Handler. A chain of timed strategies shows a default
 * card, rotates server-configured ads and queries nearby road events or online cars, and each
 * result reaches the launcher as a broadcast. Text may also be spoken by TTS while the app is not
 * in the foreground. A singleton instance holds all state: start enables the Handler and fires the
 * config load, whose response fills the default card and the sorted ad list that later messages
 * read. Chain steps advance mRefreshStrategy and call restart to queue the next strategy's
 * message. Spoken default-card tips are capped per instance and, through shared preferences, per
 * day.
 */
package com.pridator.module.service.launchercard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.network.ParamsProvider;
import com.pridator.commons.network.SubscribeImpl;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.common.entity.MarkerResponse;
import com.pridator.module.service.MarkerServiceHandler;
import com.pridator.module.service.R;
import com.pridator.module.service.network.RefreshCallback;
import com.pridator.module.service.network.RefreshModel;
import com.pridator.module.service.network.ZhidaoRefreshModel;
import com.pridator.module.service.network.bean.LauncherCardAdvertisementData;
import com.pridator.service.map.location.MogoLocation;
import com.pridator.service.map.model.MogoLatLng;
import com.pridator.service.passport.IMogoTicketCallback;
import com.pridator.utils.AppUtils;
import com.pridator.utils.logger.Logger;
import com.pridator.utils.network.RequestOptions;
import com.pridator.utils.storage.SharedPrefsMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A lazily built singleton whose fields all belong to one instance, so after release the next
 * getInstance starts with fresh counters and the chain back at the default card config strategy.
 */
public class LauncherCardRefresher {
    /**
     * volatile so the unlocked read in getInstance never sees a partly constructed instance.
     */
    private static volatile LauncherCardRefresher sInstance;
    private static final String TAG = "LauncherCardRefresher";

    private final Context mContext;
    private RefreshModel mRefreshModel;
    private ZhidaoRefreshModel mZhidaoRefreshModel;

    private LauncherCardRefresher(Context context) {
        this.mContext = context;
        mRefreshModel = new RefreshModel(this.mContext);
        mZhidaoRefreshModel = new ZhidaoRefreshModel(this.mContext);
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument, and the outer null check skips locking once it is built.
     */
    public static LauncherCardRefresher getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LauncherCardRefresher.class) {
                if (sInstance == null) {
                    sInstance = new LauncherCardRefresher(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Only clears the static reference, so the next getInstance builds a new instance; this one
     * keeps its fields and any messages already queued on its Handler.
     */
    public synchronized void release() {
        sInstance = null;
    }

    private Object readResolve() {
        return sInstance;
    }

    /**
     * Delay between default-card loop passes: 3600 * 1000 = 3,600,000 ms until a rendered default
     * config with popupNum > 0 replaces it; also the fallback delay for ads without popupNum.
     */
    private long mDefaultTTSPlayInterval = 3600 * 1000;
    /**
     * Counts tip passes through renderDefaultLauncherCardConfig; render-only calls return before
     * touching it.
     */
    private int mDefaultConfigCounter = 0;
    /**
     * Counts explorer-way / online-car passes that found a location; it is never reset here, so
     * only the first two send a request.
     */
    private int mMsgExplorerWayOrOnlineCarDataCounter = 0;
    /**
     * Counts ticket refreshes and limits how many config reloads a received ticket triggers.
     */
    private int mRefreshTicketCounter = 0;
    /**
     * Bound to the main looper, so every message runs on the main thread, where the config-load
     * callbacks are also delivered.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message is dropped while mRefreshStop is true; only restart, once start has
            // run, clears it.
            if (mRefreshStop) {
                return;
            }
            // MSG_REFRESH_ADVERTISEMENT, MSG_LOAD_NET_CONFIG and MSG_START_LOOP_DEFAULT_CARD run
            // beside the strategy chain and never change mRefreshStrategy.
            switch (msg.what) {
                case MSG_INDUCE:
                    handleInduceStrategy();
                    break;
                case MSG_EXPLORER_WAY_OR_ONLINE_CAR_DATA:
                    // Any exception from reading the location client or starting the request is
                    // logged here, so it does not propagate out of handleMessage on the main
                    // thread.
                    try {
                        handleRefreshExplorerWayOrOnlineCarMsg();
                    } catch (Exception e){
                        Logger.e(TAG, e, "error when refresh launcher card.");
                    }
                    break;
                case MSG_REFRESH_DEFAULT_CARD:
                    // false lets this pass speak the tip and queue the default-card loop, subject
                    // to the counters.
                    renderDefaultLauncherCardConfig(false);
                    // Moves on to the induce strategy, so restart queues MSG_INDUCE 60 * 3000 =
                    // 180,000 ms later.
                    mRefreshStrategy = mRefreshStrategy.getNext();
                    restart();
                    break;
                case MSG_REFRESH_ADVERTISEMENT:
                    // arg1 holds the index after the ad just shown; loopRenderAdvertisements wraps
                    // it by the current list size.
                    int currentIndex = msg.arg1;
                    loopRenderAdvertisements(currentIndex);
                    break;
                case MSG_LOAD_NET_CONFIG:
                    loadNetworkConfigStrategy();
                    break;
                case MSG_START_LOOP_DEFAULT_CARD:
                    // A repeat pass of the default-card loop; unlike MSG_REFRESH_DEFAULT_CARD it
                    // leaves the strategy chain alone.
                    renderDefaultLauncherCardConfig(false);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Starts true, so messages are ignored until restart runs; no method here sets it back to
     * true.
     */
    private boolean mRefreshStop = true;
    /**
     * Set only by start; restart returns early without it, so no strategy message is queued before
     * start.
     */
    private boolean mStart = false;

    /**
     * The three chain codes also serve as each strategy's message type, used by restart with
     * removeMessages.
     */
    public static final int MSG_INDUCE = 2019;
    public static final int MSG_EXPLORER_WAY_OR_ONLINE_CAR_DATA = 2020;
    public static final int MSG_REFRESH_DEFAULT_CARD = 2021;
    public static final int MSG_REFRESH_ADVERTISEMENT = 2022;
    public static final int MSG_LOAD_NET_CONFIG = 2023;
    public static final int  MSG_START_LOOP_DEFAULT_CARD = 2024;

    /**
     * 低频刷新数据
     */
    private LauncherCardRefreshStrategy mExplorerWayOrOnlineCarDataStrategy = new LauncherCardRefreshStrategy(
            60 * 40 * 1000, null, MSG_EXPLORER_WAY_OR_ONLINE_CAR_DATA
    );

    /**
     * 诱导刷新策略
     */
    private LauncherCardRefreshStrategy mInduceStrategy = new LauncherCardRefreshStrategy(
            60 * 3000, mExplorerWayOrOnlineCarDataStrategy, MSG_INDUCE
    );

    /**
     * 默认卡片配置刷新策略
     */
    private LauncherCardRefreshStrategy mLauncherCardConfigStrategy = new LauncherCardRefreshStrategy(
            60 * 2000, mInduceStrategy, MSG_REFRESH_DEFAULT_CARD
    );

    /**
     * 刷新策略，默认从默认卡片配置开始
     */
    private LauncherCardRefreshStrategy mRefreshStrategy = mLauncherCardConfigStrategy;


    /**
     * Shared-preferences key for the persisted count of counted default-card tips, read and reset
     * in renderDefaultLauncherCardConfig.
     */
    public static final String KEY_LauncherCardTipCounter = "LauncherCardTipCounter";
    /**
     * Key for the time of the latest counted tip; the day-long cooldown is measured from it.
     */
    public static final String KEY_LauncherCardTipLastTipTime = "LauncherCardTipLastTipTime";
    public static final long ONE_MINUTE = 60 * 1000;
    /**
     * 24 * 60 * 60,000 = 86,400,000 ms.
     */
    public static final long ONE_DAY = 24 * 60 * ONE_MINUTE;

    /**
     * Last cardType 1 entry from a config response; kept when a later response has none or has no
     * list.
     */
    private LauncherCardAdvertisementData.LauncherCardAdvertisement mDefaultLauncherCardConfig;
    /**
     * Valid cardType 2 entries in ascending sort order; null before the first config load,
     * possibly empty after it.
     */
    private List<LauncherCardAdvertisementData.LauncherCardAdvertisement> mAdvertisements;
    /**
     * Replaced only by non-empty content, so it stays null until a default config with content has
     * been rendered inside its time window.
     */
    private String mLaunchTTSText;

    /**
     * Starts the refresh chain from its current strategy and loads the card and ad config.
     */
    public void start() {
        // Set before restart, which returns early while it is false.
        mStart = true;
        restart();
        // Posted after restart has cleared mRefreshStop, so the Handler does not drop it.
        mHandler.sendEmptyMessage(MSG_LOAD_NET_CONFIG);
    }

    /**
     * Schedules the current strategy's message after its interval. The chain runs default card
     * config (60 * 2000 = 120,000 ms), then induce (180,000 ms), then explorer way / online car
     * (2,400,000 ms, 40 min). Nothing is scheduled until start has run.
     */
    private void restart() {
        if (!mStart) {
            return;
        }

        mRefreshStop = false;
        // Removing any pending copy first keeps at most one message of this type queued, so a
        // repeated restart postpones the step instead of running it twice.
        mHandler.removeMessages(mRefreshStrategy.getMsgType());
        mHandler.sendEmptyMessageDelayed(mRefreshStrategy.getMsgType(), mRefreshStrategy.getInterval());
    }

    /**
     * With no ads it runs the explorer query without advancing, so the query uses the induce
     * strategy's type, radius and limit. With ads it starts the ad loop at index 0 and moves to
     * the next strategy.
     */
    private void handleInduceStrategy() {
        if (mAdvertisements == null || mAdvertisements.isEmpty()) {
            handleRefreshExplorerWayOrOnlineCarMsg();
        } else {
            loopRenderAdvertisements(0);
            startNextRefreshStrategy();
        }
    }

    private void startNextRefreshStrategy() {
        mRefreshStrategy = mRefreshStrategy.getNext();
        restart();
    }

    private void handleRefreshExplorerWayOrOnlineCarMsg() {
        // The last known location may be null; then the same strategy is rescheduled after its
        // full interval and the counter is left unchanged.
        MogoLocation location = MarkerServiceHandler.getMogoLocationClient().getLastKnowLocation();
        if (location == null) {
            restart();
            return;
        }

        // Incremented before the check: calls 1 and 2 send a request, but call 3 onwards returns
        // without a request or restart, so this path queues no further chain message.
        mMsgExplorerWayOrOnlineCarDataCounter++;
        if (mMsgExplorerWayOrOnlineCarDataCounter > 2) {
            return;
        }

        handleRefreshExplorerWayOrOnlineCarData(
                new MogoLatLng(location.getLatitude(), location.getLongitude()),
                mRefreshStrategy.getType()
        );
    }
    private void handleRefreshExplorerWayOrOnlineCarData(
            MogoLatLng mogoLatLng, LauncherCardRefreshType type) {
        // The type was captured when the call was made, but radius and limit are read from
        // mRefreshStrategy now. Success and failure both call startNextRefreshStrategy, so the
        // chain moves on either way.
        mRefreshModel.refreshLauncherCardDataSync(
                mogoLatLng, mRefreshStrategy.getRadius(), mRefreshStrategy.getLimit(),
                new RefreshCallback<MarkerResponse>() {
                    @Override
                    public void onSuccess(MarkerResponse data) {
                        notifyRefreshChanged(type, data);
                        startNextRefreshStrategy();
                    }

                    @Override
                    public void onFail() {
                        startNextRefreshStrategy();
                    }
                });
    }

    /**
     * Prefers the requested type's list and falls back to the other. For example, a request for
     * ExploreWay with an empty exploreWay list and 4 online cars gives OnlineCar with eventCount
     * 4. Returns false with nothing sent when the result is null, both lists are empty, or the
     * type is neither of the two.
     */
    private boolean notifyRefreshChanged(LauncherCardRefreshType currentRefreshType, MarkerResponse response) {
        if (response == null || response.getResult() == null) {
            return false;
        }
        String tips = mContext.getString(R.string.module_service_launcher_card_tips);
        String info = mContext.getString(R.string.module_service_launcher_card_info);
        String desc = null;
        LauncherCardRefreshType implType = null;
        int eventCount = 0;
        if (currentRefreshType == LauncherCardRefreshType.ExploreWay) {
            if (response.getResult().getExploreWay() != null
                    && !response.getResult().getExploreWay().isEmpty()) {
                implType = currentRefreshType;
                eventCount = response.getResult().getExploreWay().size();
            } else if (response.getResult().getOnlineCar() != null
                    && !response.getResult().getOnlineCar().isEmpty()) {
                implType = LauncherCardRefreshType.OnlineCar;
                eventCount = response.getResult().getOnlineCar().size();
            } else {
                // discard
            }
        } else if (currentRefreshType == LauncherCardRefreshType.OnlineCar) {
            if (response.getResult().getOnlineCar() != null
                    && !response.getResult().getOnlineCar().isEmpty()) {
                implType = currentRefreshType;
                eventCount = response.getResult().getOnlineCar().size();
            } else if (response.getResult().getExploreWay() != null
                    && !response.getResult().getExploreWay().isEmpty()) {
                implType = LauncherCardRefreshType.ExploreWay;
                eventCount = response.getResult().getExploreWay().size();
            } else {
                // discard
            }
        }

        Logger.d(TAG, "返回数据情况：道路事件：%s, 车友： %s",
                response.getResult().getExploreWay() == null ? 0 : response.getResult().getExploreWay().size(),
                response.getResult().getOnlineCar() == null ? 0 : response.getResult().getOnlineCar().size());

        if (eventCount == 0) {
            return false;
        } else {
            // A fallback type calls next() on the current strategy; the caller then advances it
            // with startNextRefreshStrategy.
            if (implType != currentRefreshType) {
                mRefreshStrategy.next();
            }
            desc = implType.desc;
        }
        // Both templates are formatted with the count first and the type's desc second.
        String tipsText = String.format(tips, eventCount, desc);
        // Spoken only while the app is in the background; the broadcast below is sent either way
        // and carries the same text.
        speakTTS(tipsText, true);
        notifyRefreshChanged(String.format(info, eventCount, desc), eventCount, tipsText);
        return true;
    }

    /**
     * With onlyUnForeground true nothing is spoken while the app is in the foreground; every
     * caller in this class passes true.
     */
    private void speakTTS(String text, boolean onlyUnForeground) {
        if (onlyUnForeground && AppUtils.isAppForeground(mContext)) {
            return;
        }
        Logger.d(TAG, text);
        AIAssist.getInstance(mContext).speakTTSVoice(text);
    }

    /**
     * Overload that builds the event broadcast; the warning type string and the 20000 timeout are
     * passed to the launcher as given.
     */
    private void notifyRefreshChanged(String info, int eventCount, String tips) {
        Intent intentRefresh = new Intent("com.pridator.launcher.v2x");
        String data = "20000";
        intentRefresh.putExtra("v2x_warning_type", data);
        intentRefresh.putExtra("v2x_warining_timeout", 20000);
        intentRefresh.putExtra("v2x_warning_tts", tips);
        intentRefresh.putExtra("v2x_warning_eventCount", eventCount);
        intentRefresh.putExtra("v2x_warning_info", info);
        mContext.sendBroadcast(intentRefresh);
        Logger.d(TAG, "发送广播到桌面卡片.");
    }

    /**
     * 渲染默认的卡片
     * @param counter true-仅渲染卡片, false-渲染卡片并按计数播报默认TTS
     */
    private void renderDefaultLauncherCardConfig(boolean counter){
        // The card is broadcast only strictly inside (startTime, endTime); outside it nothing is
        // sent and the TTS text and interval keep their old values, yet the tip logic below still
        // runs.
        if (mDefaultLauncherCardConfig != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if ((mDefaultLauncherCardConfig.endTime > currentTimeMillis)
                    && (mDefaultLauncherCardConfig.startTime < currentTimeMillis)) {
                Intent intentRefresh = new Intent("com.pridator.launcher.v2x.card");
                intentRefresh.putExtra("v2x_card_title", mDefaultLauncherCardConfig.name);
                intentRefresh.putExtra("v2x_card_icon", mDefaultLauncherCardConfig.filePath);
                intentRefresh.putExtra("v2x_card_content", mDefaultLauncherCardConfig.cardContent);
                intentRefresh.putExtra("v2x_card_button_name", mDefaultLauncherCardConfig.buttonContent);
                intentRefresh.putExtra("v2x_card_startTime", mDefaultLauncherCardConfig.startTime);
                intentRefresh.putExtra("v2x_card_endTime", mDefaultLauncherCardConfig.endTime);
                intentRefresh.putExtra("v2x_card_is_default", true);
                mContext.sendBroadcast(intentRefresh);
                Logger.d(TAG, "发送默认配置广播到桌面卡片.");
                if (!TextUtils.isEmpty(mDefaultLauncherCardConfig.content)) {
                    mLaunchTTSText = mDefaultLauncherCardConfig.content;
                }
                // popupNum minutes becomes the loop delay, e.g. 10 gives 600,000 ms; 0 or less
                // keeps the previous delay.
                if (mDefaultLauncherCardConfig.popupNum > 0) {
                    mDefaultTTSPlayInterval = mDefaultLauncherCardConfig.popupNum * ONE_MINUTE;
                }
            }
        }
        // Render-only calls from the config load stop here, so loading a config never speaks,
        // touches the counters or starts the loop.
        if(counter) {
            return;
        }
        // Post-increment: the values 0, 1 and 2 pass, so at most three tip passes run per
        // instance, shared by MSG_REFRESH_DEFAULT_CARD and the loop; the fourth returns without
        // rescheduling, which ends the loop.
        if (mDefaultConfigCounter++ >= 3) {
            return;
        }
        // A persisted count that survives restarts: after 5 tips, further ones wait until ONE_DAY
        // has passed since the last. For example, a count of 5 with the last tip 25 hours ago
        // resets to 0 and stores 1.
        int counterValue = SharedPrefsMgr.getInstance(mContext).getInt(KEY_LauncherCardTipCounter, 0);
        if (counterValue >= 5) {
            long lastTipTime = SharedPrefsMgr.getInstance(mContext).getLong(KEY_LauncherCardTipLastTipTime, 0L);
            if (System.currentTimeMillis() - lastTipTime < ONE_DAY) {
                return;
            } else {
                counterValue = 0;
                SharedPrefsMgr.getInstance(mContext).putInt(KEY_LauncherCardTipCounter, 0);
                SharedPrefsMgr.getInstance(mContext).putLong(KEY_LauncherCardTipLastTipTime, 0L);
            }
        }
        // Stored before speaking, so a pass that stays silent because the app is in the foreground
        // still uses up one of the five.
        SharedPrefsMgr.getInstance(mContext).putInt(KEY_LauncherCardTipCounter, counterValue + 1);
        SharedPrefsMgr.getInstance(mContext).putLong(KEY_LauncherCardTipLastTipTime, System.currentTimeMillis());
        // mLaunchTTSText can still be null here; any exception from speaking is caught so the loop
        // is still rescheduled below.
        try{
            speakTTS(mLaunchTTSText, true);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Queues MSG_START_LOOP_DEFAULT_CARD after mDefaultTTSPlayInterval, 3,600,000 ms by
        // default; the counters above bound how often this repeats.
        startLoopDefaultConfigStrategy();
    }

    /**
     * 加载网络配置
     */
    private void loadNetworkConfigStrategy() {
        Map<String, Object> data = new ParamsProvider.Builder(mContext)
                .append("modelType", 30)
                .build();

        // The request runs on an I/O thread and its callbacks are observed on the main thread, the
        // same thread as mHandler, so they update the ad list and default config directly.
        mZhidaoRefreshModel
                .getRefreshApiService()
                .getCarAdvertisingList(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscribeImpl<LauncherCardAdvertisementData>(RequestOptions.create(mContext)) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e(TAG, t, "获取配置失败");
                    }

                    @Override
                    public void onSuccess(LauncherCardAdvertisementData result) {
                        super.onSuccess(result);
                        // A response without a list leaves the previous ads and default config
                        // untouched.
                        if (result == null || result.result == null) {
                            Logger.d(TAG, "carAdvertisingList is empty.");
                            return;
                        }

                        Logger.d(TAG, "获取配置成功");
                        handleGotCarAdvertisingList(result.result);
                    }

                    @Override
                    public void onError(String msg, int code) {
                        super.onError(msg, code);
                        // This error code alone triggers a ticket refresh, which reloads the
                        // config itself once a ticket arrives.
                        if(code == 100046){
                            refreshTicket();
                        }
                        Logger.e(TAG, "获取配置失败 msg = %s, code = %s", msg, code);
                    }
                });
    }

    /**
     * 刷新ticket
     */
    private void refreshTicket(){
        // Counted before requesting, so the tickets for requests 1 and 2 reload the config; from
        // the third request on a ticket is only logged.
        mRefreshTicketCounter++;
        Logger.d(TAG, "刷新ticket");
        Map<String, Object> options = new HashMap<>();
        options.put("car_brand_type", DebugConfig.getCarBrandType());
        MarkerServiceHandler.getApis().getPassportManagerApi().requestTicket(
                options,
                new IMogoTicketCallback() {
                    @Override
                    public void onTicketGot(String ticket) {
                        Logger.d(TAG, "ticket got");
                        if(mRefreshTicketCounter < 3){
                            loadNetworkConfigStrategy();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Logger.d(TAG, "code=%s, msg=%s", code, msg);
                    }

                    @Override
                    public void onLoginSuccess(String token, String sn) {
                        Logger.d(TAG, "login success, sn=%s", sn);
                        // A non-empty sn from a login is stored in the application's shared
                        // preferences under allocated_sn.
                        if (!TextUtils.isEmpty(sn)) {
                            SharedPrefsMgr.getInstance(AbsMogoApplication.getApp())
                                    .putString("allocated_sn", sn);
                        }
                    }
                });
    }

    /**
     * Rebuilds the ad list from scratch on each response; a null list clears it, so the induce
     * step then skips ads.
     */
    private void handleGotCarAdvertisingList(
            List<LauncherCardAdvertisementData.LauncherCardAdvertisement> carAdvertisingList) {
        if (carAdvertisingList == null) {
            mAdvertisements = null;
            return;
        }

        mAdvertisements = new ArrayList<>();
        for (LauncherCardAdvertisementData.LauncherCardAdvertisement advertisement :
                carAdvertisingList) {
            if (advertisement == null) {
                continue;
            }

            // cardType 1 replaces the default config and renders it without speech, a later type 1
            // entry overwriting an earlier one. cardType 2 entries are kept only while now is
            // strictly inside their window, and other types are ignored.
            if (advertisement.cardType == 1) {
                mDefaultLauncherCardConfig = advertisement;
                renderDefaultLauncherCardConfig(true);
            } else if (advertisement.cardType == 2) {
                long currentTimeMillis = System.currentTimeMillis();

                if (currentTimeMillis > advertisement.startTime
                        && currentTimeMillis < advertisement.endTime) {
                    mAdvertisements.add(advertisement);
                } else {
                    Logger.w(TAG, "广告已过期 %s", advertisement.cardContent);
                }
            }
        }

        // 排序
        if (!mAdvertisements.isEmpty() && mAdvertisements.size() > 1) {
            // Ascending by sort; Arrays.sort on objects is stable, so equal values keep server
            // order. The fixed-size list from Arrays.asList suffices because mAdvertisements is
            // only read afterwards.
            LauncherCardAdvertisementData.LauncherCardAdvertisement[] objects =
                    new LauncherCardAdvertisementData.LauncherCardAdvertisement[mAdvertisements.size()];

            objects = mAdvertisements.toArray(objects);
            Arrays.sort(objects, (o1, o2) ->{
                if(o1.sort > o2.sort){
                    return 1;
                } else if(o1.sort == o2.sort){
                    return 0;
                } else {
                    return -1;
                }
            });
            mAdvertisements = Arrays.asList(objects);
        }
    }

    /**
     * 循环渲染默认Launcher配置
     */
    private void startLoopDefaultConfigStrategy(){
        Message message = Message.obtain();
        message.what = MSG_START_LOOP_DEFAULT_CARD;
        mHandler.sendMessageDelayed(message, mDefaultTTSPlayInterval);
    }

    /**
     * 循环展示广告
     *
     * @param nextIndex 下次索引
     */
    private void loopRenderAdvertisements(int nextIndex) {
        try {
            // Wraps the index, so with 3 ads the index 3 gives 0; this also keeps it in range if a
            // newer config replaced the list meanwhile. An empty or null list throws inside the
            // try, is logged and queues nothing, which ends the loop.
            nextIndex = nextIndex % mAdvertisements.size();
            LauncherCardAdvertisementData.LauncherCardAdvertisement advertisement =
                    mAdvertisements.get(nextIndex);
            Message msg = Message.obtain();
            msg.what = MSG_REFRESH_ADVERTISEMENT;
            msg.arg1 = nextIndex + 1;
            // The next ad is scheduled before rendering, so the loop continues even if rendering
            // fails. The delay is popupNum minutes, e.g. 5 gives 300,000 ms; 0 or less uses the
            // default card interval.
            mHandler.sendMessageDelayed(msg, advertisement.popupNum > 0
                    ? advertisement.popupNum * ONE_MINUTE : mDefaultTTSPlayInterval);

            renderAdvertisement(advertisement);
        } catch (Exception e) {
            Logger.e(TAG, e, "loopRenderAdvertisements");
        }
    }

    /**
     * 渲染广告配置到Launcher卡片
     *
     * @param advertisement 广告配置
     */
    private void renderAdvertisement(
            LauncherCardAdvertisementData.LauncherCardAdvertisement advertisement) {
        if (advertisement == null) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Rechecked at render time because an ad valid when loaded can expire while looping; an
        // expired ad is skipped, though the next one is already scheduled.
        if ((advertisement.endTime > currentTimeMillis) && (advertisement.startTime < currentTimeMillis)) {
            Intent intentRefresh = new Intent("com.pridator.launcher.v2x.card");
            intentRefresh.putExtra("v2x_card_title", advertisement.name);
            intentRefresh.putExtra("v2x_card_icon", advertisement.filePath);
            intentRefresh.putExtra("v2x_card_content", advertisement.cardContent);
            intentRefresh.putExtra("v2x_card_button_name", advertisement.buttonContent);
            intentRefresh.putExtra("v2x_card_startTime", advertisement.startTime);
            intentRefresh.putExtra("v2x_card_endTime", advertisement.endTime);
            intentRefresh.putExtra("v2x_card_activity_id", advertisement.id);
            // Unlike the default card, ad broadcasts carry the activity id and a 20000 timeout and
            // set is_default to false.
            intentRefresh.putExtra("v2x_card_timeout", 20000);
            intentRefresh.putExtra("v2x_card_is_default", false);
            mContext.sendBroadcast(intentRefresh);

            if (!AppUtils.isAppForeground(mContext)) {
                speakTTS(advertisement.content, true);
            }

            Logger.d(TAG, "发送广告配置广播到桌面卡片.");
        }
    }
}
