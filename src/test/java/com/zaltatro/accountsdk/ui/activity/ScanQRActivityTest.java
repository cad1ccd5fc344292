package com.zaltatro.accountsdk.ui.activity;

import static com.pridator.testing.MainThreadWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Base64;
import android.widget.TextView;

import com.google.zxing.client.android.camera.CameraManager;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import com.zaltatro.accountsdk.R;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.model.LoginStatusInfo;
import com.zaltatro.accountsdk.model.QrCodeInfo;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.ui.view.CustomDialog;
import com.zaltatro.accountsdk.utils.QRHelper;
import com.zaltatro.accountsdk.utils.TokenUtils;
import com.zaltatro.accountsdk.utils.ViewStatusUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The phone side: the car's login QR in front of the camera is checked with the passport server, then confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanQRActivityTest {

    private HttpStubServer server;

    @After
    public void tearDown() {
        PlaceholderHosts.clear();
        CameraManager.setPreviewFrame(null);
        ViewStatusUtils.setOnViewStatusListener(null);
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void aScannedCarCodeIsCheckedThenTheConfirmedLoginLogsTheCarIn() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Object> seen = new CopyOnWriteArrayList<>();
        RequestManager.getQrCodeV1(app, callback(seen));
        waitFor(() -> seen.size() == 1);
        String loginUrl = ((QrCodeInfo) seen.get(0)).result.loginUrl;
        CameraManager.setPreviewFrame(QRHelper.createQRImage(
                "http://deploy.example/download.html?a=5Y45py656uvYXBw&loginCode=" + loginUrl, 240));

        String token = "e30." + Base64.encodeToString("{\"uid\":\"3003\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        Intent scan = new Intent(app, ScanQRActivity.class).putExtra("token", token);
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        waitFor(scanner::isFinishing);
        Intent auth = shadowOf(scanner).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(token, auth.getStringExtra("token"));
        assertTrue(loginUrl.endsWith("?code=" + auth.getStringExtra("code")));

        ViewStatusUtils.setOnViewStatusListener(seen::add);
        AuthActivity confirm = Robolectric.buildActivity(AuthActivity.class, auth).setup().get();
        confirm.findViewById(R.id.account_auth_login).performClick();
        waitFor(confirm::isFinishing);
        RequestManager.getLoginStatus(app, auth.getStringExtra("code"), callback(seen));
        waitFor(() -> seen.size() == 4);
        assertEquals(1, seen.get(1));
        assertEquals(2, seen.get(2));
        LoginStatusInfo status = (LoginStatusInfo) seen.get(3);
        assertEquals(3, status.result.status);
        assertEquals("3003", TokenUtils.parseUserId(status.result.token, "uid"));
    }

    @Test
    public void aCameraDeniedForGoodLeadsToTheAppSettingsAndDeniedOnceClosesTheScanner() {
        Application app = RuntimeEnvironment.getApplication();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        ScanQRActivity refused = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        TextView ok = dialog.findViewById(R.id.txt_ok);
        assertEquals("去设置", ok.getText().toString());
        ok.performClick();
        Intent settings = shadowOf(refused).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        for (String permission : request.requestedPermissions) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        ScanQRActivity deniedOnce = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        deniedOnce.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(deniedOnce.isFinishing());
    }

    private static RequestManager.NetCallback callback(List<Object> seen) {
        return new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T data) {
                seen.add(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                seen.add(errorMessage);
            }
        };
    }
}
