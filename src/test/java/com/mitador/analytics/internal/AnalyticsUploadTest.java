package com.mitador.analytics.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.mitador.analytics.Analytics;
import com.mitador.analytics.AnalyticsConfig;
import com.mitador.analytics.IAnalyticsParamsProvider;
import com.mitador.analytics.UploadMode;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Events go from Analytics.track through the worker's database to a loopback HTTP endpoint and its
 * fallback, in batches. A plain Application: the launcher's own starts Analytics on a pool thread,
 * which would race with the settings made here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsUploadTest {

    private HttpServer server;
    /** Event batches (names per request) by path, in arrival order. */
    private final Map<String, List<List<String>>> batches = Collections.synchronizedMap(new HashMap<>());
    private final List<JSONObject> bodies = Collections.synchronizedList(new ArrayList<>());
    /** Replies of /primary that still fail. */
    private final AtomicInteger primaryFailures = new AtomicInteger();
    private Application app;

    @Before
    public void setUp() throws Exception {
        resetSingletons();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            JSONObject body;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buf.write(chunk, 0, n);
                }
                body = new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                body = new JSONObject();
            }
            boolean fail = path.equals("/primary") && isEventBatch(body) && primaryFailures.getAndDecrement() > 0;
            byte[] reply = (fail ? "{\"code\":1,\"msg\":\"busy\"}" : "{\"code\":0}").getBytes(StandardCharsets.UTF_8);
            if (isEventBatch(body)) {
                bodies.add(body);
                batches.computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                        .add(names(body.optJSONArray("info_list")));
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("com.mitador.analytics.EventsEndpoint", base + "/primary");
        meta.putString("com.mitador.analytics.EventsFallbackEndpoint", base + "/fallback");
        meta.putBoolean("com.mitador.analytics.DisableFallback", false);
        meta.putInt("com.mitador.analytics.BulkUploadLimit", 3);
        meta.putInt("com.mitador.analytics.FlushInterval", 3600 * 1000);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    @After
    public void tearDown() throws Exception {
        AnalyticsMessages.getInstance(app).softKill();
        server.stop(0);
        resetSingletons();
    }

    @Test
    public void eventsAreSentInBatchesAndTheFallbackGetsOnlyWhatThePrimaryRefuses() throws Exception {
        AnalyticsConfig config = AnalyticsConfig.getInstance(app);
        config.setAppKey("key-1");
        config.setUploadMode(UploadMode.cache);
        config.setParamsProvider(new IAnalyticsParamsProvider() {
            @Override
            public Map<String, Object> staticParams() {
                return Collections.singletonMap("sn", "SN-7");
            }

            @Override
            public Map<String, Object> dynamicParams() {
                return Collections.singletonMap("screen", "map");
            }
        });
        Analytics.getInstance().start(app);
        primaryFailures.set(1);

        // The first event is flushed at once; the primary refuses it and the fallback takes it.
        Analytics.getInstance().track("e1", Collections.<String, Object>singletonMap("k", 1));
        awaitBatches("/fallback", 1);
        // e2 and e3 are two stored events, below the limit of 3; e4 reaches it and flushes all
        // three, which the primary accepts.
        Analytics.getInstance().track("e2", (Map<String, Object>) null);
        Analytics.getInstance().track("e3", new JSONObject().put("screen", "list"));
        Analytics.getInstance().track("e4", (Map<String, Object>) null);
        awaitBatches("/primary", 2);

        assertEquals(List.of(List.of("e1"), List.of("e2", "e3", "e4")), batches.get("/primary"));

        JSONObject first = bodies.get(0);
        assertEquals("SN-7", first.getString("sn"));
        assertEquals("key-1", first.getString("appKey"));
        JSONObject e1 = first.getJSONArray("info_list").getJSONObject(0);
        assertEquals("map", e1.getJSONObject("properties").getString("screen"));
        assertEquals(1, e1.getJSONObject("properties").getInt("k"));
        // Requests arrive in order: primary, fallback, primary. The event's own value wins over the
        // provider's dynamic one.
        JSONObject e3 = bodies.get(2).getJSONArray("info_list").getJSONObject(1);
        assertEquals("list", e3.getJSONObject("properties").getString("screen"));

        // The last reply reaches the worker after the server has counted the batch.
        DbAdapter db = new DbAdapter(app);
        long end = System.currentTimeMillis() + 5_000;
        while (db.generateDataString(DbAdapter.Table.EVENTS) != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull(db.generateDataString(DbAdapter.Table.EVENTS));
        // the batch that the primary took was not posted to the fallback as well
        assertEquals(List.of(List.of("e1")), batches.get("/fallback"));
    }

    @Test
    public void theDefaultEndpointReachesTheStandInServerAndAFailedBatchIsSentAgain() throws Exception {
        HttpStubServer stub = HttpStubServer.start(0);
        int port = stub.port();
        PlaceholderHosts.pointAt(stub.baseUrl());
        stub.stop();
        Bundle meta = new Bundle();
        meta.putInt("com.mitador.analytics.FlushInterval", 3600 * 1000);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        DbAdapter db = new DbAdapter(app);
        try {
            AnalyticsConfig.getInstance(app).setUploadMode(UploadMode.cache);
            Analytics.getInstance().start(app);
            // Nothing listens yet: the first flush fails and the event stays stored.
            Analytics.getInstance().track("e1", (Map<String, Object>) null);
            awaitStored(db, true);
            Thread.sleep(300);
            assertEquals("1", db.generateDataString(DbAdapter.Table.EVENTS)[2]);

            stub.listen(port);
            AnalyticsMessages.getInstance(app).postToServer();
            awaitStored(db, false);
            assertNull(db.generateDataString(DbAdapter.Table.EVENTS));
        } finally {
            stub.stop();
            PlaceholderHosts.clear();
        }
    }

    private static void awaitStored(DbAdapter db, boolean stored) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while ((db.generateDataString(DbAdapter.Table.EVENTS) != null) != stored && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void dbAdapterHandsOutTheOldestRowsAndDeletesUpToTheLastSentId() throws Exception {
        DbAdapter db = new DbAdapter(app);
        for (int i = 0; i < DbAdapter.MAX_EVENTS_PER_BATCH + 2; i++) {
            assertEquals(i + 1, db.addJSON(new JSONObject().put("event", "n" + i), DbAdapter.Table.EVENTS));
        }
        String[] batch = db.generateDataString(DbAdapter.Table.EVENTS);
        assertEquals(String.valueOf(DbAdapter.MAX_EVENTS_PER_BATCH), batch[2]);
        assertEquals("n0", new JSONArray(batch[1]).getJSONObject(0).getString("event"));

        db.cleanupEvents(batch[0], DbAdapter.Table.EVENTS);
        String[] rest = db.generateDataString(DbAdapter.Table.EVENTS);
        assertEquals("2", rest[2]);
        assertEquals(List.of("n50", "n51"), names(new JSONArray(rest[1])));

        db.cleanupEvents(System.currentTimeMillis(), DbAdapter.Table.EVENTS);
        assertNull(db.generateDataString(DbAdapter.Table.EVENTS));
        db.deleteDB();
    }

    private void awaitBatches(String path, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            List<List<String>> got = batches.get(path);
            if (got != null && got.size() >= count) {
                return;
            }
            Thread.sleep(20);
        }
        fail("no " + count + " batches at " + path + ": " + batches);
    }

    private static boolean isEventBatch(JSONObject body) {
        JSONArray list = body.optJSONArray("info_list");
        return list != null && list.length() > 0 && list.optJSONObject(0) != null
                && list.optJSONObject(0).has("event");
    }

    private static List<String> names(JSONArray list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            names.add(list.optJSONObject(i).optString("event"));
        }
        return names;
    }

    /** The library's singletons live for the process; each test starts from none. */
    private static void resetSingletons() throws Exception {
        setStatic(AnalyticsMessages.class, "sInstance", null);
        setStatic(AnalyticsConfig.class, "sInstance", null);
        for (String name : new String[]{"mMessages", "mConfig", "mContext"}) {
            Field f = Analytics.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(Analytics.getInstance(), null);
        }
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
