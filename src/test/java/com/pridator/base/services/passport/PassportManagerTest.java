package com.pridator.base.services.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.pridator.service.passport.IMogoTicketCallback;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import com.pridator.testing.MainThreadWait;
import com.zaltatro.accountsdk.provider.AccountInfoProvider;
import com.zaltatro.accountsdk.provider.ProviderServerUtils;
import com.zaltatro.accountsdk.utils.TokenUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A ticket for an app, asked of the passport server with the stored login token; two apps asking at once get their own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassportManagerTest {

    private HttpStubServer server;

    @After
    public void tearDown() {
        PlaceholderHosts.clear();
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theLoggedInCarGetsATicketForItsAppFromThePassportServer() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(AccountInfoProvider.class).create("com.zaltatro.account.auth");
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String token = "e30." + Base64.encodeToString("{\"uid\":1001}".getBytes(StandardCharsets.UTF_8), flags) + ".sig";
        ProviderServerUtils.updateTokenInfo(app.getContentResolver(), token, System.currentTimeMillis() + 60_000);

        List<String> events = new CopyOnWriteArrayList<>();
        PassportManager passport = PassportManager.getInstance();
        passport.init(app);
        passport.requestTicket(Collections.singletonMap("appId", "v2x"), new IMogoTicketCallback() {
            @Override
            public void onTicketGot(String ticket) {
                events.add("ticket " + TokenUtils.parseUserId(ticket, "appId") + " " + TokenUtils.parseUserId(ticket, "uid"));
            }

            @Override
            public void onLoginSuccess(String t, String userId) {
                events.add("login " + userId);
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });

        MainThreadWait.runUntil(() -> events.size() >= 2, 0, 10_000);
        assertEquals(Collections.singletonList("login 1001"), events.subList(0, 1));
        assertTrue(events.toString(), events.size() == 2 && events.get(1).equals("ticket v2x 1001"));

        List<String> tickets = new CopyOnWriteArrayList<>();
        for (String appId : new String[]{"com.app.three", "com.app.four"}) {
            passport.requestTicket(Collections.singletonMap("appId", appId), new IMogoTicketCallback() {
                @Override
                public void onTicketGot(String ticket) {
                    tickets.add(appId + " got " + TokenUtils.parseUserId(ticket, "appId"));
                }

                @Override
                public void onLoginSuccess(String t, String userId) {
                }

                @Override
                public void onError(int code, String msg) {
                    tickets.add(appId + " error " + code);
                }
            });
        }
        MainThreadWait.runUntil(() -> tickets.size() >= 2, 0, 10_000);
        tickets.sort(null);
        assertEquals(List.of("com.app.four got com.app.four", "com.app.three got com.app.three"), tickets);
    }
}
