// Stands in for the program's HTTP API servers (hosts *.example in BannerConstant, UserInfoConstant, the
// authorize HttpConstant, ChatConstant, the analytics AnalyticsConfig, roadcondition HttpConstants, the passport's
// tickets and QR login, the driver profile, the socket's connection-server allocation, the COS object store): one loopback server that answers each API by the path after the host, keeps what clients post and answers queries from it. Its data files are in data/,
// the images its answers point at in files/ (both beside this file, or under -Dstub.server.home). The same port also
// takes the chat WebSocket (ChatSocketServer, with the voice rooms of VoiceRoomApi), as the real API host does: a
// LoopbackFront on the port hands each connection to the HTTP server or, when it asks to upgrade, to the chat socket.
// The stand-in long-connection server (ConnsvrStubServer) whose address the allocation answers comes up and goes down with it.
package com.pridator.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpStubServer {

    /** The envelope codes the clients read: 0 is success everywhere (BaseData, BaseResponse, analytics). */
    public static final int CODE_OK = 0;
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_BAD_SIG = 401;
    public static final int CODE_NOT_FOUND = 404;

    /** Where images named in the data files are served from. */
    static final String FILES_PATH = "/files/";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Path (after the host and any prefix of the base URL) to the API that answers it. */
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Path home;
    private HttpServer server;
    private ExecutorService executor;
    private ChatSocketServer chatSocket;
    private LoopbackFront front;

    /** An API: answers one request with the object that is sent back as JSON. */
    interface Endpoint {
        Object answer(StubRequest request) throws IOException;
    }

    final BannerApi banners;
    final ServerConfigApi configs;
    final AgreementApi agreements;
    final UserInfoApi users;
    final AnalyticsApi analytics;
    final RoadConditionApi roads;
    final PassportApi passport;
    final DriverApi drivers;
    final ConnsvrApi connsvrAlloc;
    private final ConnsvrStubServer connsvr;
    final VoiceRoomApi voiceRooms;
    final RoadSnapshotApi snapshots;
    final TimeMachineApi timeMachine;
    final VehicleTypeApi vehicleTypes;
    final StrategyPushApi strategies;
    final OnlineCarApi onlineCars;
    final ObjectStoreApi objects = new ObjectStoreApi();

    /** @param home the folder that holds data/ and files/ */
    public HttpStubServer(Path home) throws IOException {
        this.home = home;
        banners = new BannerApi(this);
        configs = new ServerConfigApi(this);
        agreements = new AgreementApi(this);
        users = new UserInfoApi(this);
        analytics = new AnalyticsApi();
        roads = new RoadConditionApi(this);
        passport = new PassportApi(this);
        drivers = new DriverApi(this);
        connsvrAlloc = new ConnsvrApi(this);
        try {
            connsvr = new ConnsvrStubServer();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        voiceRooms = new VoiceRoomApi();
        endpoints.put(BannerApi.PATH, banners::list);
        endpoints.put(ServerConfigApi.PATH, configs::getAll);
        endpoints.put(AgreementApi.FIND_PATH, agreements::find);
        endpoints.put(AgreementApi.UPDATE_PATH, agreements::updateStatus);
        endpoints.put(UserInfoApi.GET_PATH, users::getInfo);
        endpoints.put(UserInfoApi.MODIFY_PATH, users::modify);
        endpoints.put(AnalyticsApi.PATH, analytics::events);
        endpoints.put(RoadConditionApi.STRATEGY_PATH, roads::cityStrategy);
        endpoints.put(RoadConditionApi.ADD_INFORMATION_PATH, roads::addInformation);
        endpoints.put(PassportApi.TICKET_PATH, passport::ticket);
        endpoints.put(PassportApi.QR_CODE_PATH, passport::qrCode);
        endpoints.put(PassportApi.QR_CODE_V1_PATH, passport::qrCode);
        endpoints.put(PassportApi.QR_STATUS_PATH, passport::qrStatus);
        endpoints.put(PassportApi.QR_CHECK_PATH, passport::qrCheck);
        endpoints.put(PassportApi.QR_LOGIN_PATH, passport::qrLogin);
        endpoints.put(DriverApi.INFO_PATH, drivers::info);
        endpoints.put(ConnsvrApi.PATH, connsvrAlloc::alloc);
        endpoints.put(ConnsvrApi.V2_PATH, connsvrAlloc::alloc);
        endpoints.put(VoiceRoomApi.CREATE_PATH, voiceRooms::createRoom);
        endpoints.put(VoiceRoomApi.OPERATE_PATH, voiceRooms::operate);
        endpoints.put(VoiceRoomApi.MATCH_PATH, voiceRooms::findMatch);
        endpoints.put(VoiceRoomApi.CANCEL_MATCH_PATH, voiceRooms::cancelMatch);
        snapshots = new RoadSnapshotApi(this);
        timeMachine = new TimeMachineApi(this);
        vehicleTypes = new VehicleTypeApi(this);
        strategies = new StrategyPushApi(this);
        endpoints.put(RoadSnapshotApi.SNAPSHOT_PATH, snapshots::snapshot);
        endpoints.put(RoadSnapshotApi.SEARCH_PATH, snapshots::search);
        endpoints.put(TimeMachineApi.SAVE_PATH, timeMachine::save);
        endpoints.put(TimeMachineApi.SEARCH_PATH, timeMachine::search);
        endpoints.put(TimeMachineApi.DELETE_PATH, timeMachine::delete);
        endpoints.put(TimeMachineApi.NEAR_PATH, timeMachine::near);
        endpoints.put(VehicleTypeApi.QUERY_PATH, vehicleTypes::query);
        endpoints.put(VehicleTypeApi.UPDATE_PATH, vehicleTypes::update);
        endpoints.put(StrategyPushApi.ITEM_PATH, strategies::item);
        onlineCars = new OnlineCarApi(this);
        onlineCars.register(endpoints);
        new RoadFeedbackApi(this).register(endpoints);
        new TeamRoomApi(this).register(endpoints);
        endpoints.put(RoadSnapshotApi.SURROUNDING_PATH, snapshots::surrounding);
        endpoints.put(RoadSnapshotApi.ROUTE_PATH, snapshots::route);
        endpoints.put(RoadSnapshotApi.ILLEGAL_PARK_PATH, snapshots::illegalPark);
        endpoints.put(RoadSnapshotApi.HOME_COMPANY_PATH, snapshots::homeCompanyPush);
    }

    /** The server with its files beside this source (run from the project root), or under -Dstub.server.home. */
    public static HttpStubServer start(int port) throws IOException {
        HttpStubServer stub = new HttpStubServer(Paths.get(System.getProperty("stub.server.home", "stubs/com/pridator/stubs/server")));
        stub.listen(port);
        return stub;
    }

    /** Listens on loopback, HTTP and the chat WebSocket on the one port; port 0 takes a free one. The connection server
     * takes a free port of its own. */
    public synchronized void listen(int port) throws IOException {
        connsvr.listen(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.createContext(ObjectStoreApi.PATH, objects::handle);
        server.start();
        chatSocket = new ChatSocketServer(users, voiceRooms);
        voiceRooms.setSocket(chatSocket);
        try {
            chatSocket.startListening();
            front = new LoopbackFront(port, server.getAddress().getPort(), chatSocket.getPort());
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    public synchronized void stop() {
        if (front != null) {
            front.close();
            front = null;
        }
        if (chatSocket != null) {
            chatSocket.stopListening();
            chatSocket = null;
        }
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            connsvr.stop();
        }
    }

    /** The chat WebSocket server (on this server's port), e.g. to see which cars are connected. */
    public ChatSocketServer chatSocket() {
        return chatSocket;
    }

    /** The COS objects kept (ObjectStoreApi). */
    public ObjectStoreApi objects() {
        return objects;
    }

    /** The road-condition server's kept road events. */
    public RoadConditionApi roads() {
        return roads;
    }

    /** The stand-in long-connection server that the allocation points the cars at. */
    public ConnsvrStubServer connsvr() {
        return connsvr;
    }

    /** The analytics events of that name received so far, in arrival order. */
    public List<JsonObject> trackedEvents(String event) {
        List<JsonObject> found = new ArrayList<>();
        for (AnalyticsApi.Batch batch : analytics.batches()) {
            for (JsonElement entry : batch.entries) {
                if (entry.isJsonObject() && entry.getAsJsonObject().has("event")
                        && event.equals(entry.getAsJsonObject().get("event").getAsString())) {
                    found.add(entry.getAsJsonObject());
                }
            }
        }
        return found;
    }

    public int port() {
        return front.port();
    }

    /** E.g. http://127.0.0.1:40123 (no trailing slash). */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    /** The URL under which files/NAME is served, for image URLs in answers. */
    String fileUrl(String name) {
        return baseUrl() + FILES_PATH + name;
    }

    /** Reads data/NAME (JSON; comments allowed). */
    JsonElement readData(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(home.resolve("data").resolve(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static Gson gson() {
        return GSON;
    }

    /** The {code, msg, result} envelope of BaseData subclasses and the chat BaseResponse. */
    static Map<String, Object> reply(int code, String msg, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("result", result);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(FILES_PATH)) {
                serveFile(exchange, path.substring(FILES_PATH.length()));
                return;
            }
            Endpoint endpoint = find(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no API at " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = endpoint.answer(StubRequest.read(exchange));
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The API whose path the request path is, or ends with after a "/" (host prefix and base-URL path dropped). */
    private Endpoint find(String path) {
        for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
            if (path.equals("/" + e.getKey()) || path.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        Path files = home.resolve("files").normalize();
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: args [port] (default: a free one); prints its base URL. */
    public static void main(String[] args) throws IOException {
        HttpStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("HTTP stub server at " + stub.baseUrl());
        System.out.println("connection server at " + stub.connsvr.host() + ":" + stub.connsvr.port());
    }
}
