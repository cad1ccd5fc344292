/*
 * Scans a QR code with the camera, checks that its text is a login link, and hands the extracted
 * code to AuthActivity. BaseCaptureActivity decodes camera frames and calls dealDecode with the
 * result. checkQrCodeText requires a fixed prefix, extracts the loginCode parameter and the code
 * parameter nested inside it, and asks RequestManager.checkQrCode to validate the code with the
 * token from the intent. Camera permission is requested in onCreate, and results are routed
 * through PermissionGen to the annotated callbacks. While permission is held, onResume starts a
 * task that calls reScan every second until onDestroy removes it.
 */
package com.zaltatro.accountsdk.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mitador.log.simplelog.Logger;
import com.mitador.utils.UiThreadHandler;
import com.google.zxing.Result;
import com.google.zxing.client.android.AutoScannerView;
import com.google.zxing.client.android.BaseCaptureActivity;
import com.zaltatro.accountsdk.R;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.network.ParamsUtil;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.ui.view.CustomDialog;
import com.zaltatro.utils.common.SystemUtils;
import com.zaltatro.utils.permissiongen.PermissionChecker;
import com.zaltatro.utils.permissiongen.PermissionFail;
import com.zaltatro.utils.permissiongen.PermissionGen;
import com.zaltatro.utils.permissiongen.PermissionRefuse;
import com.zaltatro.utils.permissiongen.PermissionSetup;
import com.zaltatro.utils.permissiongen.PermissionSuccess;

import java.util.List;

public class ScanQRActivity extends BaseCaptureActivity implements View.OnClickListener {
    private static final String TAG = "ScanQRActivity";
    private SurfaceView mPreview;
    private AutoScannerView mAutoScannerView;
    private ImageView           mImageBack;
    private static final String TOKEN                       = "token";
    private String              mToken;
    /**
     * Links the PermissionSetup request to onPermissionSuccess, which ignores any other request
     * code.
     */
    private static final int REQUEST_CAMERA_PERMISSION_CODE = 1000;
    // 二维码校验中标志
    private boolean mCodeChecking = false;

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, which starting an activity
     * outside an existing task requires.
     */
    public static void start(Context context, String token) {
        Intent intent = new Intent(context, ScanQRActivity.class);
        intent.putExtra(TOKEN, token);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public SurfaceView getSurfaceView() {
        return mPreview;
    }

    @Override
    public void dealDecode(final Result rawResult, Bitmap barcode, float scaleFactor) {
        playBeepSoundAndVibrate(false, false);
        // A null result or empty text shows the unrecognized-code toast; anything else goes to the
        // link check.
        if (rawResult == null || TextUtils.isEmpty(rawResult.getText())) {
            Toast.makeText(ScanQRActivity.this, "无法识别的二维码", Toast.LENGTH_SHORT).show();
        } else {
            checkQrCodeText(rawResult.getText());
        }
    }

    private void checkQrCodeText(final String text) {
        String configText = "http://deploy.example/download.html?a=5Y45py656uvYXBw";
        // Only text that starts with the configured prefix counts as a login link. trim applies
        // only to the prefix, not to the scanned text.
        if(!TextUtils.isEmpty(text) && text.startsWith(configText.trim())) {
            // Extraction takes two steps: the loginCode parameter of the scanned link is itself
            // parsed as a URL, and its code parameter is read.
            String loginUrl = ParamsUtil.getUrlParamsValue(text, "loginCode");
            String code = ParamsUtil.getUrlParamsValue(loginUrl, "code");
            Logger.d(TAG, "loginUrl is:" + loginUrl + " code is:" + code);
            // mCodeChecking blocks new checks while one is in flight, because the scan loop keeps
            // decoding frames every second. An empty loginUrl or code is dropped silently, with no
            // toast.
            if(!mCodeChecking && !TextUtils.isEmpty(loginUrl) && !TextUtils.isEmpty(code)) {
                mCodeChecking = true;
                RequestManager.checkQrCode(ScanQRActivity.this, mToken, code, new RequestManager.NetCallback() {
                    @Override
                    public <T extends BaseData> void onSuccess(T data) {
                        // The flag is reset in both callbacks, so after a failure the next scan
                        // can start a new check.
                        mCodeChecking = false;
                        // The same token and the extracted code are passed on for login
                        // confirmation, and this screen closes.
                        AuthActivity.start(ScanQRActivity.this, mToken, code);
                        finish();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        mCodeChecking = false;
                        Toast.makeText(ScanQRActivity.this, "check fail is:" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            Toast.makeText(ScanQRActivity.this, "无法识别的二维码", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView assigns mPreview and mAutoScannerView here, before onResume calls showCamera,
        // which uses them. The permission request is made only after the views exist.
        setContentView(R.layout.activity_scan_qr);
        initData();
        initView();
        requestCameraPermission();
    }

    private void initData() {
        mToken = getIntent().getStringExtra(TOKEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the permission dialog or the system
        // settings page; without permission it does nothing.
        showCamera();
    }

    private void showCamera() {
        if(hasPermission()) {
            mAutoScannerView.setCameraManager(cameraManager);
            // Removing the task before posting keeps exactly one pending scanTask, so repeated
            // resumes do not stack several loops.
            UiThreadHandler.removeCallbacks(scanTask);
            UiThreadHandler.postDelayed(scanTask, 1000);
        }
    }

    private void initView() {
        mPreview = findViewById(R.id.preview_view);
        mAutoScannerView = findViewById(R.id.auto_scanner_view);
        mImageBack = findViewById(R.id.iv_back);
        mImageBack.setOnClickListener(this);
    }

    /**
     * Reposts itself after each reScan, forming a one-second loop on the UI thread that stops only
     * when showCamera or onDestroy removes it.
     */
    private Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            reScan();
            UiThreadHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        if(!hasPermission()) {
            PermissionSetup.requestPermission(this, REQUEST_CAMERA_PERMISSION_CODE,
                    PermissionChecker.Permissions.CAMERA_STORAGE);
        }
    }

    /**
     * 检查相机权限
     */
    private boolean hasPermission() {
        return SystemUtils.checkPermission(this, PermissionChecker.Permissions.CAMERA_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 相机授权回调
     *
     * @param requestCode
     */
    @PermissionSuccess
    public void onPermissionSuccess(int requestCode) {
        // The permission is checked again here; if it is still missing, the screen closes instead
        // of opening the preview.
        if(requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
            if(hasPermission()) {
                //相机打开
                refreshCameraPreview();
            } else {
                finish();
            }
        }
    }

    /**
     * 相机权限失败回调
     */
    @PermissionFail
    public void onPermissionFailed(int requestCode, List<String> denyList) {
        // Any permission failure closes the scanner, whatever the request code.
        finish();
    }

    /**
     * 相机权限被拒绝
     *
     * @param requestCode
     * @param permissions
     */

    @PermissionRefuse
    public void onPermissionRefuse(final String content, int requestCode, final List<String> permissions) {
        // The content string from the refusal callback becomes the dialog text.
        showPermissionDialog(ScanQRActivity.this, content, requestCode, permissions);
    }

    /**
     * The dialog cannot be cancelled with back, so the user must choose. "Settings" opens this
     * app's page in system settings; "Cancel" closes the scanner. On returning from settings,
     * onResume restarts the preview only if permission has been granted.
     */
    private void showPermissionDialog(final Activity activity, final String content, int requestCode, final
    List<String> permissions){
        CustomDialog dlg = new CustomDialog(activity);
        dlg.setTitle("权限提示");
        dlg.setCancelable(false);
        dlg.setContent(content);
        dlg.setOnOkClickListener("去设置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, 0xFFFF);
            }
        });
        dlg.setOnCancelListener("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dlg.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the rescan loop so it does not keep posting after the activity is destroyed.
        UiThreadHandler.removeCallbacks(scanTask);
    }

    @Override
    public void onClick(View v) {
        if (v == mImageBack) {
            finish();
        }
    }
}
