/*
 * Wraps one Tencent COS service and TransferManager in a lazily created singleton and turns their
 * callbacks into app-level updates. The constructor reads the bucket, app id and key pair from
 * manifest meta-data, falling back to the fields below, and fixes the part-size rules once. upload
 * looks up a stored uploadId for the local path so a multipart upload can continue where it
 * stopped. It sends progress to both status callback managers and writes status and uploadId back
 * into the caller's CacheUploadIdData before each listener call. download forwards progress and
 * results to an OnProgressListener, and the tasks both methods return are what pause, cancel and
 * resume take.
 */
package com.zaltatro.cosupload.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.common.Region;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.GetObjectRequest;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;
import com.zaltatro.cosupload.callback.CosStatusCallbackManager;
import com.zaltatro.cosupload.callback.CosStatusCallbackManagerNew;
import com.zaltatro.cosupload.db.DbHelper;
import com.zaltatro.cosupload.model.CacheUploadIdData;
import com.zaltatro.cosupload.model.CallbackData;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class COSXMLUploadTaskUtils {
    private static final String TAG = "upload";

    private static final String KEY_BUDGET_NAME = "budget_name";//存储空间名称
    private static final String KEY_APP_ID = "budget_app_id";//appid
    private static final String KEY_SECRET_ID = "budget_secret_id";//secretId名称
    private static final String KEY_SECRET_KEY = "budget_secret_key";//secretKey名称
    /**
     * Created once by getInstance, so every caller shares its service, transfer manager and
     * progress counter.
     */
    private volatile static COSXMLUploadTaskUtils sInstance;
    private Context mContext;

    private final String appId = "YOUR_APP_ID";    // 腾讯云 账户 appid
    private static String region = Region.AP_Beijing.getRegion();
    private final String secretId = "YOUR_SECRET_ID";   //替换为用户的 secretId，请登录https://console.qcloud.com/capi 进行查看和管理
    private final String secretKey = "YOUR_SECRET_KEY";      // 替换为用户的 secretKey，请登录https://console.qcloud.com/capi 进行查看和管理
    private String bucket = "YOUR_BUCKET_NAME";    //腾讯云存储桶名称
    private CosXmlSimpleService cosXml;    // 获取 cosXmlService
    private TransferManager transferManager;    //上传管理
    /**
     * Counts progress callbacks of all uploads together, because one instance serves every task;
     * upload sets it back to 0 after each tenth count.
     */
    private AtomicInteger mProgressCount = new AtomicInteger(0);

    /**
     * Only the application context is kept, so an Activity passed in is not held by the singleton.
     */
    private COSXMLUploadTaskUtils(Context context) {
        mContext = context.getApplicationContext();
        // The app id and key pair are read here once; the service built below keeps them for the
        // life of the singleton.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .isHttps(true)//是否使用https请求，默认为http请求
                .setAppidAndRegion(getBucketAppId(), region)
                .setDebuggable(true)
                .builder();
        // The TransferConfig below splits an upload only above 2,097,152 bytes: a 5,242,880-byte
        // file goes as five 1,048,576-byte parts, while a 2,000,000-byte file goes in one request.
        cosXml = new CosXmlSimpleService(context, serviceConfig, new ShortTimeCredentialProvider(getBucketSecretId(), getBucketSecretKey(), 10 * 3600 * 24 * 1000));
        // 初始化 TransferConfig
        TransferConfig transferConfig = new TransferConfig.Builder()
                .setDividsionForCopy(5 * 1024 * 1024) //设置复制时分块的阈值
                .setSliceSizeForCopy(5 * 1024 * 1024) // 设置复制时的分块大小
                .setDivisionForUpload(2 * 1024 * 1024) // 设置文件分块上传的阈值，单位 B
                .setSliceSizeForUpload(1024 * 1024) // 设置上传时的分块大小，单位 B
                .build();
        // 初始化TransferManager
        transferManager = new TransferManager(cosXml, transferConfig);
    }

    /**
     * Double-checked locking on the volatile sInstance; the context matters only on the first
     * call, and later calls return the existing instance whatever they pass.
     */
    public static COSXMLUploadTaskUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (COSXMLUploadTaskUtils.class) {
                if (sInstance == null) {
                    sInstance = new COSXMLUploadTaskUtils(context.getApplicationContext());
                }
            }
        }

        return sInstance;
    }

    /**
     * 获取加密后的预签名文件地址
     *
     * @param cosPath
     * @param saveFilName
     * @return
     */
    public String generatePreSignedUrl(String cosPath, String saveFilName) {
        // Empty input, an exception or an empty signed URL all fall back to returning cosPath
        // unchanged, so callers get the plain object path instead of an error.
        if (TextUtils.isEmpty(cosPath) || TextUtils.isEmpty(saveFilName)) {
            return cosPath;
        }
        // saveFilName fills the request's local save path, but getPresignedURL only signs the
        // request and nothing is downloaded here.
        GetObjectRequest getObjectRequest = new GetObjectRequest(getBucketName(), cosPath, saveFilName);
        try {
            String accessUrl = cosXml.getPresignedURL(getObjectRequest);
            if (!TextUtils.isEmpty(accessUrl)) {
                return accessUrl;
            }
        } catch (Exception e) {
            CosLogger.d("TEST", e.getMessage());
        }
        return cosPath;
    }

    /**
     * 可以通过 meta-data 配置下面4项来替换默认值：
     * budget_name 存储空间名称, budget_app_id appid,
     * budget_secret_id secretId名称, budget_secret_key secretKey名称
     *
     * @param cosPath
     * @param data
     * @param listener
     * @return the started task, for pause, cancel and resume
     */
    public COSXMLUploadTask upload(final String cosPath, final CacheUploadIdData data, final UploadStatusListener listener) {
        // data.path is both the file to send and the key under which DbHelper keeps its uploadId.
        final String srcPath = data.path;
        String uploadId = DbHelper.getUploadListDao(mContext).getUploadIdByPath(data.path);
        CosLogger.d(TAG, "uploadId is:" + uploadId + "upload path is:" + srcPath);
        // An empty stored id becomes null so the transfer manager starts a new multipart upload
        // instead of resuming under an empty id.
        if(TextUtils.isEmpty(uploadId)){
            uploadId = null;
        }
        // The returned task is the handle that pause, cancel and resume act on.
        final COSXMLUploadTask cosxmlUploadTask = transferManager.upload(getBucketName(), cosPath, srcPath, uploadId);
        CosLogger.d(TAG, "cosxmlUploadTask uploadId is:" + cosxmlUploadTask.getUploadId());
        cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Percentage as a float, e.g. complete 512 of target 2048 gives 0.25 * 100 = 25.0.
                float progress = (complete * 1.0f) / target * 100;
                // Progress goes to both callback managers; the newer one gets a CallbackData whose
                // download URL is null.
                CosStatusCallbackManager.getInstance().onProgress(srcPath, progress);
                CallbackData callbackData = buildCallbackData(data.productLine, data.eventId, cosPath, null, srcPath, progress);
                CosStatusCallbackManagerNew.getInstance().onProgress(callbackData);
                // Counting starts only once the task holds an uploadId, so callbacks before the
                // multipart upload exists are not counted.
                if(!TextUtils.isEmpty(cosxmlUploadTask.getUploadId())){
                    //每10次进度回调保存一次uploadId
                    if(mProgressCount.incrementAndGet() == 10) {
                        CosLogger.d(TAG, String.format(Locale.getDefault(), "progress = %d%%", (int) progress) + "uploadId is:" + cosxmlUploadTask.getUploadId());
                        data.uploadId = cosxmlUploadTask.getUploadId();
                        data.uploadStatus = Constants.COS_STATUS_UPLOADING;
                        if (listener != null) {
                            listener.onUpdate(data);
                        }
                        mProgressCount.set(0);
                    }
                }
            }
        });
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                CosLogger.d(TAG, result.printResult() + "上传成功， path is:" + srcPath);
                // cosUrl and SUCCESS are written before the status check, so a result other than
                // 200 leaves data marked successful but never reaches listener.onSuccess.
                data.cosUrl = result.accessUrl;
                data.uploadStatus = Constants.COS_STATUS_SUCCESS;
                if (result.httpCode == 200) {
                    if (listener != null) {
                        listener.onSuccess(data);
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                    CosLogger.d(TAG, "上传失败, exception is " + clientException.toString());
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                    CosLogger.d(TAG, "上传失败, serviceException is " + serviceException.toString());
                }
                // A 404 from the service drops the saved uploadId, so the record handed to onFail
                // carries no id to resume with.
                if(serviceException != null && serviceException.getStatusCode() == 404){
                    data.uploadId = null;
                }
                    // Every failure, client or service side, marks data FAILED and then calls
                    // onFail.
                    data.uploadStatus = Constants.COS_STATUS_FAILED;
                    if (listener != null) {
                        listener.onFail(data);
                    }
            }
        });
        // State changes are only logged; callers learn results through the result listener above.
        cosxmlUploadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                //等待中，上传中，暂停中，完成，失败，或已失效
                CosLogger.d(TAG, state.name() + " upload id is:" + cosxmlUploadTask.getUploadId());
            }
        });
        return cosxmlUploadTask;
    }

    public COSXMLDownloadTask download(String cosPath, final String savedDirPath, final String savedFileName, final OnProgressListener onProgressListener) {
        // The file is written under savedDirPath with the name savedFileName.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(mContext, getBucketName(), cosPath, savedDirPath, savedFileName);
        cosxmlDownloadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                float progress = (complete * 1.0f) / target * 100;
                CosLogger.d(TAG, String.format(Locale.getDefault(), "progress = %d%%", (int) progress));
                onProgressListener.onProgress(progress);
            }
        });
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                CosLogger.d(TAG, "Success: " + ((COSXMLDownloadTask.COSXMLDownloadTaskResult) cosXmlResult).printResult());
                // The reported path is a plain concatenation, e.g. "/sdcard/dl/" and "a.zip" give
                // "/sdcard/dl/a.zip", so savedDirPath needs its trailing separator.
                onProgressListener.onSuccess(savedDirPath + savedFileName);
            }

            @Override
            public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // The message comes from the client exception when there is one, otherwise from
                // the service exception.
                CosLogger.d(TAG, "Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
                onProgressListener.onFailed("Failed: " + (clientException == null ? serviceException.getMessage() : clientException.toString()));
            }
        });
        cosxmlDownloadTask.setTransferStateListener(new TransferStateListener() {
            @Override
            public void onStateChanged(TransferState state) {
                CosLogger.d(TAG, "Task state:" + state.name());
            }
        });
        return cosxmlDownloadTask;
    }

    /**
     * 上传文件回调方法
     */
    public interface UploadStatusListener {
        /**
         * Called only when the upload result has HTTP code 200; data.cosUrl then holds the
         * result's access URL.
         */
        void onSuccess(CacheUploadIdData data);

        /**
         * data.uploadId is already null here if the service answered 404.
         */
        void onFail(CacheUploadIdData data);

        /**
         * Called on every tenth counted progress callback, with data.uploadId set and status
         * UPLOADING.
         */
        void onUpdate(CacheUploadIdData data);
    }

    /**
     * Receives download progress as a percentage, the saved path on success and a message starting
     * with "Failed: " on failure.
     */
    public interface OnProgressListener {
        void onProgress(float progress);

        void onSuccess(String downloadUrl);

        void onFailed(String msg);
    }

    /**
     * Packs one progress event for CosStatusCallbackManagerNew; upload passes null for
     * downloadUrl.
     */
    private CallbackData buildCallbackData(String productLine, String eventId, String cosPath, String downloadUrl,
                                           String localPath, float progress) {
        CallbackData data = new CallbackData();
        data.productLine = productLine;
        data.eventId = eventId;
        data.cosPath = cosPath;
        data.downloadUrl = downloadUrl;
        data.localPath = localPath;
        data.progress = progress;
        return data;
    }

    /**
     * 暂停上传
     */
    public void pause(COSXMLTask cosxmlTask) {
        // A null task is ignored, here and in cancel and resume.
        if (cosxmlTask != null) {
            cosxmlTask.pause();
        }
    }

    /**
     * 取消上传
     */
    public void cancel(COSXMLTask cosxmlTask) {
        if (cosxmlTask != null) {
            cosxmlTask.cancel();
        }
    }

    /**
     * 继续上传
     */
    public void resume(COSXMLTask cosxmlTask) {
        if (cosxmlTask != null) {
            cosxmlTask.resume();
        }
    }

    /**
     * Meta-data is read again on each call; a missing key (empty string) or a failed lookup (null)
     * both select the default field.
     */
    private String getBucketName() {
        String bucketName = CustomUtils.getInstance().getMetaData(mContext, KEY_BUDGET_NAME);
        return TextUtils.isEmpty(bucketName) ? bucket : bucketName;
    }

    /**
     * Same fallback rule as getBucketName, used only when the constructor builds the service
     * config.
     */
    private String getBucketAppId() {
        String appId = CustomUtils.getInstance().getMetaData(mContext, KEY_APP_ID);
        return TextUtils.isEmpty(appId) ? this.appId : appId;
    }

    /**
     * Read, together with getBucketSecretKey, only when the constructor builds the credential
     * provider.
     */
    private String getBucketSecretId() {
        String secretId = CustomUtils.getInstance().getMetaData(mContext, KEY_SECRET_ID);
        return TextUtils.isEmpty(secretId) ? this.secretId : secretId;
    }

    private String getBucketSecretKey() {
        String secretKey = CustomUtils.getInstance().getMetaData(mContext, KEY_SECRET_KEY);
        return TextUtils.isEmpty(secretKey) ? this.secretKey : secretKey;
    }
}
