package com.zaltatro.accountsdk.ui.view;

import static com.pridator.testing.MainThreadWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import com.zaltatro.accountsdk.R;
import com.zaltatro.accountsdk.model.BaseData;
import com.zaltatro.accountsdk.network.ParamsUtil;
import com.zaltatro.accountsdk.network.RequestManager;
import com.zaltatro.accountsdk.provider.AccountInfoProvider;
import com.zaltatro.accountsdk.provider.ProviderClientUtils;
import com.zaltatro.accountsdk.provider.ProviderUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The car's QR login window: a code from the passport server as a QR image, scanned and confirmed on a phone; the car
 * then keeps its token and the driver's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRLoginViewTest {

    private HttpStubServer server;

    @After
    public void tearDown() {
        PlaceholderHosts.clear();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theWindowShowsTheServersCodeAndLogsInAsThePhoneUserWhoConfirmsIt() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(AccountInfoProvider.class).create("com.zaltatro.account.auth");

        QRWindowManager.showWindow(app);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View view = windows.getViews().get(0);
        ImageView qr = view.findViewById(R.id.iv_qr);
        waitFor(() -> qr.getDrawable() != null);
        String text = decode(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(text, text.startsWith("http://deploy.example/download.html?a=5Y45py656uvYXBw&loginCode="));
        String code = ParamsUtil.getUrlParamsValue(ParamsUtil.getUrlParamsValue(text, "loginCode"), "code");

        // the phone's user scans it: the window's next poll shows "scanned"
        String phoneToken = "e30." + Base64.encodeToString("{\"uid\":\"2002\"}".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        List<String> answers = new CopyOnWriteArrayList<>();
        RequestManager.checkQrCode(app, phoneToken, code, callback(answers));
        waitFor(() -> answers.size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> view.findViewById(R.id.ll_scan_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.findViewById(R.id.rl_qr_code).getVisibility());

        // he confirms: the car stores its own token for him and the window closes
        RequestManager.requestLogin(app, code, phoneToken, callback(answers), null);
        waitFor(() -> answers.size() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> !QRWindowManager.isShowing);
        assertEquals("[ok, ok]", answers.toString());
        String carToken = ProviderUtils.getToken(app);
        assertFalse(phoneToken.equals(carToken));
        assertEquals("2002", TokenUtils.parseUserId(carToken, "uid"));
        assertTrue(windows.getViews().isEmpty());
        waitFor(() -> ProviderClientUtils.getUserInfo(app) != null
                && "张师傅".equals(ProviderClientUtils.getUserInfo(app).result.data.driverName));
    }

    private static RequestManager.NetCallback callback(List<String> answers) {
        return new RequestManager.NetCallback() {
            @Override
            public <T extends BaseData> void onSuccess(T data) {
                answers.add("ok");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                answers.add(errorMessage);
            }
        };
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
