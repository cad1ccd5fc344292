package com.zaltatro.accountsdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Base64;

import com.zaltatro.accountsdk.manager.TicketInfoCallback;
import com.zaltatro.accountsdk.model.UserInfo;
import com.zaltatro.accountsdk.utils.ThirdBroadCastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The account store behind com.zaltatro.account.auth: token, profile and tickets, through the provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountInfoProviderTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(AccountInfoProvider.class).create("com.zaltatro.account.auth");
    }

    private static String jwt(String claims) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        return Base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), flags) + ".sig";
    }

    @Test
    public void aStoredTokenLogsInAndTheProfileTakesItsUid() {
        String token = jwt("{\"uid\":1001}");
        ProviderServerUtils.updateTokenInfo(app.getContentResolver(), token, System.currentTimeMillis() + 60_000);
        ContentValues profile = new ContentValues();
        profile.put("driverName", "Li");
        profile.put("headSculptureUrl", "http://img/1.png");
        ProviderServerUtils.updateUserInfo(app.getContentResolver(), profile);

        assertTrue(ProviderUtils.isLogin(app));
        assertEquals(token, ProviderUtils.getToken(app));
        UserInfo user = ProviderClientUtils.getUserInfo(app);
        assertEquals("1001", user.result.data.userId);
        assertEquals("Li", user.result.data.driverName);
        assertEquals("http://img/1.png", user.result.data.inchCertificateUrl);

        ProviderServerUtils.clearAllData(app.getContentResolver());
        assertFalse(ProviderUtils.isLogin(app));
    }

    @Test
    public void anExpiredTokenIsNoLoginAndAsksTheClientsToLogOut() {
        ProviderServerUtils.updateTokenInfo(app.getContentResolver(), jwt("{\"uid\":7}"), System.currentTimeMillis() - 1);

        assertFalse(ProviderUtils.isLogin(app));
        assertNull(ProviderUtils.getToken(app));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ThirdBroadCastUtils.ACTION_LOGIN_OUT, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aTicketStillValidIsAnsweredFromTheStore() {
        ProviderClientUtils.updateLocalTicket(app, "launcher", "ticket-1", System.currentTimeMillis() + 60_000);
        List<String> got = new ArrayList<>();
        ProviderClientUtils.getTicket(app, "launcher", new TicketInfoCallback() {
            @Override
            public void onSuccess(String ticket) {
                got.add(ticket);
            }

            @Override
            public void onFailure(int code) {
                got.add("failure " + code);
            }
        });
        assertEquals(java.util.Collections.singletonList("ticket-1"), got);
    }
}
