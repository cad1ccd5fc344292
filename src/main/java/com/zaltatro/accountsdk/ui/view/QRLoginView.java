/*
 * Shows a QR code for logging in from another device and polls the server until that login
 * completes, fails or the code expires. getLoginCode requests a login URL; showQrImage turns it
 * into a QR bitmap, keeps its code parameter and schedules LoginStatusRun on the Handler, which
 * calls checkLoginStatus every CHECK_LOGIN_TIME milliseconds. Each poll result either reschedules
 * the runnable, switches to the scanned view, shows the fail view and stops, or runs loginSuccess,
 * which stores the token, fetches user info, broadcasts and closes the overlay through
 * QRWindowManager. Every reschedule first removes the pending runnable so at most one poll is
 * queued, and detaching from the window cancels all pending callbacks.
 */
package com.zaltatro.accountsdk.ui.view;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltatro.accountsdk.R;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.model.LoginStatusInfo;
import com.zaltatro.accountsdk.model.QrCodeInfo;
import com.zaltatro.accountsdk.model.UserInfo;
import com.zaltatro.accountsdk.network.ParamsUtil;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.provider.ProviderServerUtils;
import com.zaltatro.accountsdk.utils.QRHelper;
import com.zaltatro.accountsdk.utils.ThirdBroadCastUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

public class QRLoginView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = QRLoginView.class.getSimpleName();
    /**
     * Status values from LoginStatusInfo.result.status; checkLoginStatus switches on them.
     */
    private static final int STATUS_QR_DISPLAY = 1;//二维码展示
    private static final int STATUS_QR_SCAN_SUCCESS = 2;//扫描成功
    private static final int STATUS_QR_LOGIN_SUCCESS = 3;//登录成功
    private static final int STATUS_QR_CODE_OVERDUE = 4;//二维码失效
    /**
     * Poll interval in milliseconds: 5000 means one status request every 5 seconds.
     */
    private static final int CHECK_LOGIN_TIME = 5000;//轮询时间

    private Context mContext;

    private ImageView mQrImageView;
    private LinearLayout mScanSuccessView;
    private RelativeLayout mQrRootView;
    private RelativeLayout mLoginFail;
    private Button mQrRefresh;
    private Button mSwitchButton;
    private TextView mFailDesc;
    private TextView mScanDesc;

    /**
     * Uses the looper of the thread that builds the view; LoginStatusRun is the only thing this
     * class posts to it.
     */
    private Handler mHandler = new Handler();

    /**
     * Lets LoginStatusRun skip its poll once the view has left the window.
     */
    private boolean mDetached;

    /**
     * Code parameter taken from the login URL; checkLoginStatus makes no request while it is
     * empty.
     */
    private String mLoginCode;

    public QRLoginView(Context context) {
        super(context);
        init(context);
    }

    public QRLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QRLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mDetached = true;
        // Passing null removes every pending callback, so polling stops when the overlay is
        // removed.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater Inflater = LayoutInflater.from(mContext);
        // With attachToRoot true the returned view is this layout, so the lookups below search its
        // newly added children.
        View v = Inflater.inflate(R.layout.layout_pad_login, this, true);

        mQrRootView = (RelativeLayout) v.findViewById(R.id.rl_qr_code);
        mQrImageView = (ImageView) v.findViewById(R.id.iv_qr);
        mScanSuccessView = (LinearLayout) v.findViewById(R.id.ll_scan_success);
        mLoginFail = (RelativeLayout) v.findViewById(R.id.rl_login_fail);
        mFailDesc = (TextView) v.findViewById(R.id.tv_fail_desc);
        mQrRefresh = (Button) v.findViewById(R.id.bt_refresh);
        mScanDesc = (TextView) v.findViewById(R.id.tv_scan_desc);
        mSwitchButton = (Button) v.findViewById(R.id.switch_account);

        mQrRefresh.setOnClickListener(this);
        mSwitchButton.setOnClickListener(this);
    }

    /**
     * Starts a new login round: on success the QR is drawn and polling begins, on failure the fail
     * view shows a no-network or generic message.
     */
    public void getLoginCode() {

        RequestManager.getQrCodeV1(mContext, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T info) {
                if (info instanceof QrCodeInfo) {
                    String loginUrl = ((QrCodeInfo) info).result.loginUrl;
                    showQrImage(loginUrl);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // -1001: 无网络
                if (statusCode == -1001) {
                    showFailView("暂无网络");
                } else {
                    showFailView("获取失败");
                }
            }
        });
    }

    private void showQrImage(String content) {
        // The QR encodes a fixed page URL with the server login URL appended as its loginCode
        // parameter, while only the code parameter of that login URL is kept for polling.
        String qrCoder = "http://deploy.example/download.html?a=5Y45py656uvYXBw".trim();
        qrCoder += "&loginCode=" + content;

        mLoginCode = ParamsUtil.getUrlParamsValue(content, "code");

        if (mQrImageView != null) {
            dismissFailView();
            Bitmap bitmap = QRHelper.createQRImage(qrCoder, 180);
            mQrImageView.setImageBitmap(bitmap);
            // Removing before posting keeps a single pending poll even when a refresh arrives
            // while one is scheduled; the first check runs 5 seconds after the code is shown.
            mHandler.removeCallbacks(LoginStatusRun);
            mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
        }
    }

    private Runnable LoginStatusRun = new Runnable() {
        public void run() {
            // A runnable that fires after detach does nothing and does not reschedule itself.
            if (mDetached) {
                return;
            }
            checkLoginStatus();
        }
    };

    private void checkLoginStatus() {
        // With no code no request is made and nothing is rescheduled, so polling stops.
        if (TextUtils.isEmpty(mLoginCode)) {
            return;
        }
        RequestManager.getLoginStatus(mContext, mLoginCode, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T info) {
                if (info instanceof LoginStatusInfo) {
                    LoginStatusInfo mInfo = (LoginStatusInfo) info;
                    // A response without a result is treated as still pending and polled again.
                    if (mInfo.result == null) {
                        mHandler.removeCallbacks(LoginStatusRun);
                        mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
                        return;
                    }
                    int status = mInfo.result.status;
                    switch (status) {
                        case STATUS_QR_DISPLAY:
                            //一直轮询中
                            mHandler.removeCallbacks(LoginStatusRun);
                            mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
                            break;
                        case STATUS_QR_SCAN_SUCCESS:
                            // 二维码扫描成功, 继续轮询登录状态
                            scanQrSuccess();
                            mHandler.removeCallbacks(LoginStatusRun);
                            mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
                            break;
                        case STATUS_QR_LOGIN_SUCCESS:
                            // No reschedule here; loginSuccess removes the runnable and closes the
                            // window.
                            loginSuccess(mInfo);
                            break;
                        case STATUS_QR_CODE_OVERDUE:
                            // 二维码过期
                            showFailView("登录失败");
                            break;
                        // Unknown status values keep polling.
                        default:
                            mHandler.removeCallbacks(LoginStatusRun);
                            mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // 520002: 二维码失效
                if (520002 == statusCode) {
                    showFailView("登录失败");
                } else {
                    // Any other failure, including -1001, is retried after the interval.
                    mHandler.removeCallbacks(LoginStatusRun);
                    mHandler.postDelayed(LoginStatusRun, CHECK_LOGIN_TIME);
                }
            }
        });
    }

    // 显示失败提示并停止轮询
    private void showFailView(String msg) {
        // Removing the runnable first means only a new getLoginCode restarts polling; the QR area
        // and description stay visible next to the fail layout.
        mHandler.removeCallbacks(LoginStatusRun);
        mQrRootView.setVisibility(View.VISIBLE);
        mScanDesc.setVisibility(View.VISIBLE);
        mLoginFail.setVisibility(View.VISIBLE);
        mScanSuccessView.setVisibility(View.GONE);
        mFailDesc.setText(msg);
    }

    // 去除失败提示
    private void dismissFailView() {
        mQrRootView.setVisibility(View.VISIBLE);
        mScanDesc.setVisibility(View.VISIBLE);
        mLoginFail.setVisibility(View.GONE);
        mScanSuccessView.setVisibility(View.GONE);
    }

    /**
     * Hides the QR and its description and shows the scanned layout while polling continues.
     */
    private void scanQrSuccess() {
        mQrRootView.setVisibility(View.GONE);
        mScanDesc.setVisibility(View.GONE);
        mLoginFail.setVisibility(View.GONE);
        mScanSuccessView.setVisibility(View.VISIBLE);
    }

    private void loginSuccess(LoginStatusInfo mInfo) {
        // Zero marks an unknown expiry: it stays zero if parsing throws, for example when the
        // expire value is missing or not a number, because any exception is caught.
        long expireTime = 0;

        try {
            String expire = TokenUtils.parseUserId(mInfo.result.token, "expire");
            expireTime = Long.valueOf(expire);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 未取到过期时间时默认30天
        if(expireTime == 0){
            // 2592000000 ms = 30 × 86400000 ms, counted from now.
            expireTime = System.currentTimeMillis() + 2592000000L;
        }

        // Stored data is cleared before the new token is written, so nothing from a previous
        // account remains next to it.
        ProviderServerUtils.clearAllData(mContext.getContentResolver());
        ProviderServerUtils.updateTokenInfo(mContext.getContentResolver(), mInfo.result.token, expireTime);

        // The user info request is asynchronous; the broadcast and window close below do not wait
        // for it.
        getUserInfo(mInfo.result.token);

        ThirdBroadCastUtils.sendLoginSuccess(mContext);

        mHandler.removeCallbacks(LoginStatusRun);
       // dismissWindow removes this view and drops QRWindowManager's reference, so the next
       // showWindow builds a fresh QRLoginView.
       QRWindowManager.dismissWindow();
    }

    private void getUserInfo(String token) {

        // On failure an empty ContentValues is still passed to updateUserInfo.
        RequestManager.getUserInfo(mContext, token, new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T info) {
                if (info instanceof UserInfo) {
                    UserInfo mInfo = (UserInfo) info;
                    ContentValues values = buildUserInfo(mInfo);
                    ProviderServerUtils.updateUserInfo(mContext.getContentResolver(), values);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

                ContentValues values = new ContentValues();
                ProviderServerUtils.updateUserInfo(mContext.getContentResolver(), values);
            }
        });
    }

    /**
     * Copies the fields of result.data into ContentValues keys; the headSculptureUrl key is filled
     * from data.inchCertificateUrl.
     */
    private ContentValues buildUserInfo(UserInfo mInfo) {
        ContentValues values = new ContentValues();
        values.put("certifiedNo", mInfo.result.data.certifiedNo);
        values.put("certificateTime", mInfo.result.data.certificateTime);
        values.put("plateNumber", mInfo.result.data.plateNumber);
        values.put("driverName", mInfo.result.data.driverName);
        values.put("company", mInfo.result.data.company);
        values.put("mobile", mInfo.result.data.mobile);
        values.put("headSculptureUrl", mInfo.result.data.inchCertificateUrl);
        return values;
    }

    @Override
    public void onClick(View v) {
        // Both buttons restore the QR area and request a fresh code, which restarts polling on
        // success.
        if (v == mQrRefresh) {
            dismissFailView();
            getLoginCode();
        } else if (v == mSwitchButton) {
            dismissFailView();
            getLoginCode();
        }
    }
}
