package com.mitador.analytics.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.collection.ArrayMap;

import com.mitador.analytics.Analytics;
import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.monitor.AppInfo;
import com.mitador.analytics.monitor.AppInfoHelper;
import com.mitador.analytics.net.HttpMethod;
import com.mitador.analytics.net.HttpService;
import com.mitador.analytics.net.RemoteService;
import com.mitador.analytics.utils.JSONUtils;
import com.mitador.analytics.utils.Logger;
import com.mitador.analytics.utils.Utils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the process-wide entry point that runs all analytics work on one background
 * HandlerThread. Every public method only posts a message. Once the handler is null, after a kill
 * or an unhandled RuntimeException, new messages are logged and dropped.
 */
public class AnalyticsMessages {

    private static final int ENQUEUE_EVENTS = 1;
    private static final int FLUSH_QUEUE = 2;
    private static final int HARD_KILL = 3;
    private static final int SOFT_KILL = 4;
    private static final int UPLOAD_APP_LIST = 5;
    private static final int ENQUEUE_APK_ACTIVE_INFO = 6;
    private static final int FLUSH_APK_ACTIVE_INFO = 7;

    private static final String LOGTAG = "AnalyticsMessages";

    private static final long RETRY_INTERVAL_ON_FLUSH_FAILED = 10 * 1000L;
    private final Context mContext;
    private final AnalyticsConfig mConfig;
    private final Object mHandlerLock = new Object();
    private Handler mHandler;

    private static volatile AnalyticsMessages sInstance;

    /**
     * This uses double-checked locking on a volatile field. It stores the application context, so
     * the singleton holds no Activity. Calls after the first ignore their context argument.
     */
    public static AnalyticsMessages getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AnalyticsMessages.class) {
                if (sInstance == null) {
                    sInstance = new AnalyticsMessages(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The worker thread starts here, so the first getInstance call creates it.
     */
    private AnalyticsMessages(Context context) {
        mContext = context;
        mConfig = getConfig(context);
        mHandler = createHandler();
    }

    //将事件入库
    public void eventsMessage(JSONObject message) {
        Message m = Message.obtain();
        m.what = ENQUEUE_EVENTS;
        m.obj = message;
        runMessage(m);
    }

    public void enqueueApkActiveInfo(AppInfo appInfo) {
        Message m = Message.obtain();
        m.what = ENQUEUE_APK_ACTIVE_INFO;
        m.obj = appInfo;
        runMessage(m);
    }

    public void flushApkActiveInfo() {
        Message m = Message.obtain();
        m.what = FLUSH_APK_ACTIVE_INFO;
        runMessage(m);
    }

    public void uploadUserAppList() {
        Message m = Message.obtain();
        m.what = UPLOAD_APP_LIST;
        runMessage(m);
    }

    //post事件输送到服务器
    public void postToServer() {
        Message m = Message.obtain();
        m.what = FLUSH_QUEUE;
        runMessage(m);
    }

    public void hardKill() {
        Message m = Message.obtain();
        m.what = HARD_KILL;
        runMessage(m);
    }

    public void softKill() {
        Message m = Message.obtain();
        m.what = SOFT_KILL;
        runMessage(m);
    }

    public boolean isDead() {
        synchronized (mHandlerLock) {
            return mHandler == null;
        }
    }

    /**
     * Holding mHandlerLock keeps this from racing with a kill or crash that nulls mHandler on the
     * worker thread.
     */
    private void runMessage(Message msg) {
        synchronized (mHandlerLock) {
            if (mHandler == null) {
                logAboutMessage("handler is dead, dropping a message: " + msg.what);
            } else {
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The looper runs until a kill message or an unhandled RuntimeException quits it. No new
     * thread is ever started for this instance.
     */
    private Handler createHandler() {
        HandlerThread thread = new HandlerThread("AnalyticsMessages", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new AnalyticsMessageHandler(thread.getLooper());
    }

    // 实例化一个队列，入库使用
    private DbAdapter makeDbAdapter(Context c) {
        return new DbAdapter(c);
    }

    // 获得配置文件
    private AnalyticsConfig getConfig(Context context) {
        return AnalyticsConfig.getInstance(context);
    }

    // 实例化一个post服务
    private RemoteService getPoster() {
        return new HttpService();
    }

    private class AnalyticsMessageHandler extends Handler {

        AnalyticsMessageHandler(Looper looper) {
            super(looper);
            mDbAdapter = makeDbAdapter(mContext);
            // These values are read once, so this handler never sees later changes to them.
            // mFlushInterval only appears in a log line.
            mDisableFallback = mConfig.getDisableFallback();
            mFlushInterval = mConfig.getFlushInterval();
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // -3 means nothing was enqueued. Only ENQUEUE_EVENTS replaces it, so every other
                // message skips the flush check below.
                int queueDepth = -3;

                if (msg.what == ENQUEUE_EVENTS) {
                    JSONObject message = (JSONObject) msg.obj;

                    logAboutMessage("Queuing event for sending later");
                    logAboutMessage("    " + message.toString());

                    queueDepth = mDbAdapter.addJSON(message, DbAdapter.Table.EVENTS);
                } else if (msg.what == FLUSH_QUEUE) {
                    //flush队列
                    logAboutMessage("Flushing queue due to scheduled or forced flush");
                    updateFlushFrequency();
                    sendAllData(mDbAdapter, AnalyticsConstants.DATA_TYPE_EVENT);
                } else if (msg.what == UPLOAD_APP_LIST) {
                    logAboutMessage("send user app list");
                    sendAllData(mDbAdapter, AnalyticsConstants.DATA_TYPE_USER_APP_LIST);
                } else if (msg.what == ENQUEUE_APK_ACTIVE_INFO) {
                    logAboutMessage("enqueue apk active info list");
                    enqueueApkActiveInfoAndCheckUpload(mDbAdapter, (AppInfo) msg.obj);
                } else if (msg.what == FLUSH_APK_ACTIVE_INFO) {
                    logAboutMessage("flush apk active info list");
                    flushApkActiveInfo(mDbAdapter);
                } else if (msg.what == HARD_KILL) {
                    Logger.w(LOGTAG, "Worker received a hard kill. Dumping all events and force-killing. Thread id " + Thread.currentThread().getId());
                    // This runs under the lock so runMessage sees the null handler as soon as the
                    // looper quits. HARD_KILL deletes all stored data; SOFT_KILL keeps it.
                    synchronized (mHandlerLock) {
                        mDbAdapter.deleteDB();
                        Looper.myLooper().quit();
                        mHandler = null;
                    }
                } else if (msg.what == SOFT_KILL) {
                    Logger.w(LOGTAG, "Worker received a soft kill. Thread id " + Thread.currentThread().getId());
                    synchronized (mHandlerLock) {
                        Looper.myLooper().quit();
                        mHandler = null;
                    }
                } else {
                    Logger.e(LOGTAG, "Unexpected message received by AnalyticsMessages worker: " + msg);
                }

                // A full queue (or the -2 result) triggers an immediate flush; otherwise a flush is
                // scheduled once the flush interval has passed since the last one.
                if (queueDepth >= mConfig.getBulkUploadLimit() || queueDepth == DbAdapter.DB_OUT_OF_MEMORY_ERROR) {
                    logAboutMessage("Flushing queue due to bulk upload limit");
                    updateFlushFrequency();
                    sendAllData(mDbAdapter, AnalyticsConstants.DATA_TYPE_EVENT);
                } else if (queueDepth > 0) {
                    // hasMessages keeps at most one flush pending. mLastFlushTime starts at -1, so
                    // the first enqueued event triggers a flush at once. The flush is posted with
                    // no delay.
                    if (!hasMessages(FLUSH_QUEUE)) {
                        if (System.currentTimeMillis() - mLastFlushTime >= mConfig.getFlushInterval()) {
                            logAboutMessage("Queue depth " + queueDepth + " - Adding flush in " + mFlushInterval);
                            sendEmptyMessage(FLUSH_QUEUE);
                        }

                    }
                }
            } catch (RuntimeException e) {
                // Any RuntimeException stops the worker for the life of this instance. Stored
                // events stay in the database, but no further message is processed.
                Logger.e(LOGTAG, "Worker threw an unhandled exception", e);
                synchronized (mHandlerLock) {
                    mHandler = null;
                    try {
                        Looper.myLooper().quit();
                        Logger.e(LOGTAG, "Analytics will not process any more analytics messages", e);
                    } catch (Exception tooLate) {
                        Logger.e(LOGTAG, "Could not halt looper", tooLate);
                    }
                }// synchronized
            }// Runtime exception
        }// handleMessage

        /**
         * This keeps a running mean of the time between flushes. For example, a mean of 30000 ms
         * over 2 flushes plus 60000 ms since the last one gives (60000 + 60000) / 3 = 40000 ms.
         * The first call only records the time.
         */
        private void updateFlushFrequency() {
            long now = System.currentTimeMillis();
            long newFlushCount = mFlushCount + 1;

            if (mLastFlushTime > 0) {
                long flushInterval = now - mLastFlushTime;
                long totalFlushTime = flushInterval + (mAveFlushFrequency * mFlushCount); //累计
                mAveFlushFrequency = totalFlushTime / newFlushCount;

                long seconds = mAveFlushFrequency / 1000;
                logAboutMessage("Average send frequency approximately " + seconds + " seconds.");
                mFlushCount = newFlushCount;
            }

            mLastFlushTime = now;
        }

        private void cleanExpiredEvents() {
            long deleteBefore = System.currentTimeMillis() - mConfig.getDataExpiration();
            mDbAdapter.cleanupEvents(deleteBefore, DbAdapter.Table.EVENTS);
        }

        // 将消息入库
        private void enqueueApkActiveInfoAndCheckUpload(DbAdapter dbAdapter, AppInfo info) {
            updateApkActiveInfo(dbAdapter, info);
            flushApkActiveInfo(dbAdapter);
        }

        private void updateApkActiveInfo(DbAdapter dbAdapter, AppInfo info) {
            if (dbAdapter == null || info == null) {
                return;
            }
            dbAdapter.addAppInfo(info);
        }

        /**
         * This runs only when AppInfoHelper allows it. On a success code it saves the upload time
         * and deletes exactly the rows that were sent. On any failure the rows stay for the next
         * attempt, and exceptions are swallowed.
         */
        private void flushApkActiveInfo(DbAdapter dbAdapter) {
            if (!AppInfoHelper.shouldUploadAppInfos(mContext, mConfig)) {
                return;
            }
            ArrayList<AppInfo> infos = dbAdapter.getAllAppInfos();
            JSONArray infosArray = AppInfoHelper.convertAppInfos(infos);
            if (infosArray == null) {
                logAboutMessage("apk active infos is empty");
                return;
            }

            Map<String, Object> params = buildRequestParams(infosArray);
            RemoteService poster = AnalyticsMessages.this.getPoster();

            byte[] response = null;
            String endpoint = AnalyticsConfig.getInstance(mContext).getEventsEndpoint();
            SSLSocketFactory socketFactory = AnalyticsConfig.getInstance(mContext).getSSLSocketFactory();
            try {
                response = poster.performRequest(HttpMethod.POST, endpoint, params, socketFactory);
                if (response == null) {
                    logAboutMessage("response is null");
                } else {
                    String result = new String(response, Charset.defaultCharset());
                    JSONObject jsonObject = JSONUtils.stringToJsonObject(result);
                    // A missing "code" field yields NET_NO_DATA, so the upload counts as a
                    // failure.
                    int retCode = jsonObject.optInt("code", AnalyticsConstants.NET_NO_DATA);
                    if (retCode == AnalyticsConstants.NET_TRACK_OK) {
                        logAboutMessage("upload apk info succeed, apk infos: " + infosArray);
                        AppInfoHelper.setUploadAppInfoTag(mContext, System.currentTimeMillis());
                        dbAdapter.deleteAppInfos(infos);
                        logAboutMessage("set tag and delete app active info after upload succeeds");
                    } else {
                        logAboutMessage("upload apk info fail");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Without a network nothing is sent and stored data stays in the database.
         */
        private void sendAllData(DbAdapter dbAdapter, int dataType) {
            if (!Utils.isNetworkConnected(mContext)) {
                logAboutMessage("Not flushing data to server because the device is not connected to the internet.");
                return;
            }

            if (dataType == AnalyticsConstants.DATA_TYPE_USER_APP_LIST) {
                sendUserAppListInternal();
                return;
            }

            if (dataType != AnalyticsConstants.DATA_TYPE_EVENT) {
                return;
            }

            // With fallback enabled, the fallback endpoint is tried only when the primary one
            // does not accept the batch (see sendEventData).
            if (mDisableFallback) {
                sendEventData(dbAdapter, DbAdapter.Table.EVENTS, new String[]{mConfig.getEventsEndpoint()});
            } else {
                sendEventData(dbAdapter, DbAdapter.Table.EVENTS, new String[]{mConfig.getEventsEndpoint(), mConfig.getEventsFallbackEndpoint()});
            }
        }

        /**
         * If rawMessage is not a valid JSON array, info_list is put as null.
         */
        private Map<String, Object> buildRequestParams(String rawMessage) {
            JSONArray jsonArray = null;

            try {
                jsonArray = new JSONArray(rawMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return buildRequestParams(jsonArray);
        }

        /**
         * Common params go in first, so info_list replaces any common param with the same name. On
         * an exception, the params gathered so far are returned.
         */
        private Map<String, Object> buildRequestParams(JSONArray jsonArray) {
            Map<String, Object> params = new ArrayMap<>();

            try {
                params.putAll(Analytics.getInstance().getCommonParams());
                params.put("info_list", jsonArray);
            } catch (Exception e) {
                Logger.e(LOGTAG, "AnalyticsMessages#AnalyticsMessageHandler#buildRequestParams " + new JSONObject(params), e);
            }

            return params;
        }

        /**
         * This flag is kept in memory only. After one success this handler never sends the list
         * again. A failure leaves it false, so the next request retries.
         */
        private boolean mHasUploadedAppList;

        private void sendUserAppListInternal() {
            if (mHasUploadedAppList) {
                logAboutMessage("user app list has already uploaded");
                return;
            }

            JSONArray jsonArray = Utils.getInstalledApps(mContext);
            if (jsonArray == null) {
                return;
            }

            Map<String, Object> params = buildRequestParams(jsonArray);
            RemoteService poster = AnalyticsMessages.this.getPoster();
            byte[] response = null;
            String endpoint = mConfig.getEventsEndpoint();
            try {
                response = poster.performRequest(HttpMethod.POST, endpoint, params, mConfig.getSSLSocketFactory());
                if (response == null) {
                    logAboutMessage("Response was null, unexpected failure posting to " + endpoint + ".");
                    mHasUploadedAppList = false;
                    return;
                }

                String result = new String(response, Charset.defaultCharset());
                JSONObject jsonObject = JSONUtils.stringToJsonObject(result);
                int retCode = jsonObject.optInt("code", AnalyticsConstants.NET_NO_DATA);
                if (retCode == AnalyticsConstants.NET_TRACK_OK) {
                    logAboutMessage("Successfully posted to " + endpoint + ": \n");
                    logAboutMessage("Response was " + jsonObject);
                    mHasUploadedAppList = true;
                } else {
                    logAboutMessage("Failed posted to " + endpoint + ": \nmsg is " + jsonObject.optString("msg"));
                    mHasUploadedAppList = false;
                }
            } catch (Exception e) {
                logAboutMessage("Cannot post message to " + endpoint + ".", e);
                mHasUploadedAppList = false;
            }
        }

        /**
         * This sends stored events batch by batch. eventsData holds the last row id, the batch as
         * a JSON array string, and its row count. A successful batch is deleted up to lastId and
         * the next batch is read. The first failed batch ends the loop, leaving it and all later
         * rows for the next flush.
         */
        private void sendEventData(DbAdapter dbAdapter, DbAdapter.Table table, String[] urls) {
            RemoteService poster = AnalyticsMessages.this.getPoster();
            byte[] response = null;

            //last id, event data string, record count (number of rows)
            String[] eventsData = dbAdapter.generateDataString(table);

            int totalCount = eventsData != null ? Integer.parseInt(eventsData[2]) : 0;

            while (eventsData != null && totalCount > 0) {
                String lastId = eventsData[0];
                String rawMessage = eventsData[1];
                Map<String, Object> params = buildRequestParams(rawMessage);

                // Urls are tried in order until one accepts the batch; an exception stops the loop
                boolean postSucceeded = false;
                for (String url : urls) {
                    try {
                        response = poster.performRequest(HttpMethod.POST, url, params, mConfig.getSSLSocketFactory());
                        if (response == null) {
                            logAboutMessage("Response was null, unexpected failure posting to " + url + ".");
                            postSucceeded = false;
                        } else {
                            String result = new String(response, Charset.defaultCharset());
                            JSONObject jsonObject = JSONUtils.stringToJsonObject(result);
                            int retCode = jsonObject.optInt("code", AnalyticsConstants.NET_NO_DATA);
                            if (retCode == AnalyticsConstants.NET_TRACK_OK) {
                                logAboutMessage("Successfully posted to " + url + ": \n" + rawMessage);
                                logAboutMessage("Response was " + jsonObject);
                                postSucceeded = true;
                                break;
                            } else {
                                logAboutMessage("Failed posted to " + url + ": \nmsg is " + jsonObject.optString("msg"));
                                postSucceeded = false;
                            }
                        }
                    } catch (Exception e) {
                        logAboutMessage("Cannot post message to " + url + ".", e);
                        postSucceeded = false;
                        break;
                    }
                }

                // If urls is empty, postSucceeded stays false and nothing is deleted.
                if (postSucceeded) {
                    logAboutMessage("Not retrying this batch of events, deleting them from DB.");
                    dbAdapter.cleanupEvents(lastId, table);
                } else {
                    break;
                }

                // A null result ends the loop through the while condition. A zero count ends it
                // the same way.
                eventsData = dbAdapter.generateDataString(table);
                if (eventsData != null) {
                    totalCount = Integer.parseInt(eventsData[2]);
                }
            }
        }// sendData

        // Worker-thread only state
        private long mFlushCount = 0L;
        private long mAveFlushFrequency = 0L;
        // 最后推送时间
        private long mLastFlushTime = -1L;

        private final DbAdapter mDbAdapter;
        private final boolean mDisableFallback;
        private final long mFlushInterval;
    }// AnalyticsMessageHandler

    private void logAboutMessage(String message) {
        Logger.v(LOGTAG, message + " (Thread " + Thread.currentThread().getId() + ")");
    }

    private void logAboutMessage(String message, Throwable e) {
        Logger.e(LOGTAG, message + " (Thread " + Thread.currentThread().getId() + ")", e);
    }

}
