package com.zaltatro.cosupload.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.cosupload.callback.CosStatusCallback;
import com.zaltatro.cosupload.callback.CosStatusCallbackManager;
import com.zaltatro.cosupload.config.CosConfig;
import com.zaltatro.cosupload.db.DbHelper;
import com.zaltatro.cosupload.model.CacheUploadIdData;
import com.zaltatro.cosupload.utils.COSXMLUploadTaskUtils;
import com.zaltatro.cosupload.utils.Constants;
import com.zaltatro.cosupload.utils.CosLogger;
import com.zaltatro.cosupload.utils.CustomUtils;
import com.zaltatro.cosupload.utils.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide upload manager. Each file is queued in upload_list (keyed by path, so a resumable uploadId is
 * kept), handed to COSXMLUploadTaskUtils on the pool thread, and its stages go to every callback registered with
 * CosStatusCallbackManager. A finished upload leaves the queue; a failed one stays with its status and try count.
 */
public class CosUploadManagerImpl implements CosUploadManager {
    private static final String TAG = "upload";
    private static volatile CosUploadManagerImpl sInstance;
    private final Context mContext;
    private volatile String mAppKey;
    private volatile String mScene;

    private CosUploadManagerImpl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CosUploadManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CosUploadManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new CosUploadManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(String appKey, int scene) {
        mAppKey = appKey;
        mScene = String.valueOf(scene);
    }

    @Override
    public String getEventId() {
        return CustomUtils.getEventId();
    }

    @Override
    public void setCosDirectory(String cosDirectory) {
        CosConfig.getInstance().setCosDirectory(cosDirectory);
    }

    @Override
    public void upload(List<String> localPaths, final String eventId, final int priority) {
        if (localPaths == null || localPaths.isEmpty()) {
            return;
        }
        final String appKey = mAppKey;
        final String scene = mScene;
        final List<CacheUploadIdData> items = new ArrayList<>();
        for (String path : localPaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            CacheUploadIdData data = new CacheUploadIdData();
            data.productLine = appKey;
            data.appKey = appKey;
            data.path = path;
            data.time = System.currentTimeMillis();
            data.eventId = eventId;
            data.priority = priority;
            data.uploadStatus = Constants.COS_STATUS_PREPARE_UPLOAD;
            data.uploadId = DbHelper.getUploadListDao(mContext).getUploadIdByPath(path);
            data.uploadTimes = DbHelper.getUploadListDao(mContext).getUploadTimes(path);
            items.add(data);
        }
        DbHelper.getUploadListDao(mContext).insertOrUpdateByTransaction(items);
        for (final CacheUploadIdData data : items) {
            ThreadPool.getInstance().execute(() -> uploadOne(data, scene));
        }
    }

    private void uploadOne(final CacheUploadIdData data, String scene) {
        final String cosPath = CustomUtils.getCosPath(data.path, data.productLine, scene);
        CosStatusCallbackManager.getInstance().onStartUpload(data.eventId, data.path);
        data.uploadTimes++;
        data.uploadStatus = Constants.COS_STATUS_UPLOADING;
        DbHelper.getUploadListDao(mContext).updateItem(data);
        COSXMLUploadTaskUtils.getInstance(mContext).upload(cosPath, data, new COSXMLUploadTaskUtils.UploadStatusListener() {
            @Override
            public void onSuccess(CacheUploadIdData result) {
                CosLogger.d(TAG, "upload done: " + result);
                DbHelper.getUploadListDao(mContext).deleteItemByPath(result.path);
                CosStatusCallbackManager.getInstance().uploadCosCompleted(cosPath, result.eventId, result.cosUrl, result.path);
            }

            @Override
            public void onFail(CacheUploadIdData result) {
                CosLogger.d(TAG, "upload failed: " + result);
                DbHelper.getUploadListDao(mContext).updateItem(result);
                DbHelper.getUploadListDao(mContext).updateUploadId(result.path, result.uploadId);
                CosStatusCallbackManager.getInstance().uploadCosFailed(cosPath, result.eventId, result.path);
            }

            @Override
            public void onUpdate(CacheUploadIdData result) {
                DbHelper.getUploadListDao(mContext).updateUploadId(result.path, result.uploadId);
            }
        });
    }

    @Override
    public void addUploadStatusCallback(CosStatusCallback callback) {
        CosStatusCallbackManager.getInstance().register(callback);
    }

    @Override
    public void removeUploadStatusCallback(CosStatusCallback callback) {
        CosStatusCallbackManager.getInstance().unregister(callback);
    }

    /**
     * Forgets the product line, scene and COS directory set by the last init; queued files stay in upload_list.
     */
    @Override
    public void release() {
        mAppKey = null;
        mScene = null;
        CosConfig.getInstance().setCosDirectory(null);
    }
}
