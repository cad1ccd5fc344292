package com.pridator.module.main;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.service.receiver.MogoReceiver;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import com.zaltatro.socket.SocketConfig;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=ProgramStart). It starts the
 * program in Robolectric as Android does: the manifest's Application, then the MAIN/LAUNCHER activity; it runs the main
 * looper for -Dstart.seconds (default 20), prints the log and saves the window as target/start-screenshot.png. Where the
 * program cannot get further, it says where it stopped. The stand-in HTTP server runs on loopback (-Dstub.http.port,
 * default a free port) and the placeholder hosts point at it before the Application is created; the stand-in connection
 * server comes up with it. The car's serial number is -Dstart.sn. It does the car's part too: the manifest's permissions
 * are granted, as the system image grants them to the launcher, and the voice assistant says it is ready after 5 s and
 * prints what the program asks it to speak.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    private static HttpStubServer server;

    /** Robolectric creates the Application before the test runs: the hosts point at the stand-in before that. */
    @BeforeClass
    public static void startStandInServer() throws Exception {
        server = HttpStubServer.start(Integer.getInteger("stub.http.port", 0));
        PlaceholderHosts.pointAt(server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("start: stand-in HTTP server at " + server.baseUrl());
        // The car's serial (the vendor's zhidao.serial property; -Dstart.sn), which the servers know the car by.
        String sn = System.getProperty("start.sn", "ZDSTART00001");
        ShadowSystemProperties.override("zhidao.serial", sn);
        // The socket SDK's built-in auth key is not a usable key: the car holds the stand-in connection server's.
        SocketConfig.instance().setAuthPubKey(server.connsvr().authPublicKey());
        System.out.println("start: stand-in connection server at " + server.connsvr().host() + ":" + server.connsvr().port());
        long seconds = Long.getLong("start.seconds", 20);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName());
        // The system image grants the launcher the permissions its manifest asks for.
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(app).grantPermissions(permissions);
        System.out.println("start: granted " + String.join(", ", permissions));
        // The car's voice assistant: it says what the program asks it to speak.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("start: the assistant speaks: " + intent.getStringExtra(AIAssist.EXTRA_TEXT));
            }
        }, new IntentFilter(AIAssist.ACTION_SPEAK), Context.RECEIVER_EXPORTED);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("start: stopped, the manifest has no MAIN/LAUNCHER activity");
            return;
        }
        String name = found.get(0).activityInfo.name;
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("start: stopped, the launcher activity " + name + " is not built yet (build/not-built.txt)");
            return;
        }
        launch.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(type, launch).setup().get();
        } catch (Throwable e) {
            System.out.println("start: stopped while starting " + name + ":");
            e.printStackTrace(System.out);
            return;
        }
        System.out.println("start: " + name + " is up; running the main looper for " + seconds + " s");
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();
        for (long step = 0; step < seconds * 10; step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            runStartedServices(app, services);
            if (step == 50) {
                // The voice assistant comes up after the launcher and says so, as on the car.
                System.out.println("start: the voice assistant is ready (" + MogoReceiver.ACTION_VOICE_READY + ")");
                app.sendBroadcast(new Intent(MogoReceiver.ACTION_VOICE_READY));
            }
        }
        // The long connection logs in on its own threads: a few seconds more for it when the machine is busy.
        for (int wait = 0; wait < 50 && !server.connsvr().isOnline(sn); wait++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        System.out.println("start: long connection: car " + sn + (server.connsvr().isOnline(sn) ? " logged in" : " not logged in"));
        // The activity's window and the windows over it (dialogs, floating views), in the order they were added.
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        int[] at = new int[2];
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown()) {
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
        }
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }

    /** Android runs the services that the program starts; Robolectric only records them: this runs this app's own. */
    private static void runStartedServices(Application app, Map<String, ServiceController<? extends Service>> services) throws Exception {
        Intent next;
        while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
            ComponentName component = next.getComponent();
            if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                System.out.println("start: a service of another app is not here: " + next);
                continue;
            }
            ServiceController<? extends Service> service = services.get(component.getClassName());
            if (service == null) {
                service = Robolectric.buildService(Class.forName(component.getClassName()).asSubclass(Service.class), next).create();
                services.put(component.getClassName(), service);
                System.out.println("start: service " + component.getClassName() + " created");
            }
            service.withIntent(next).startCommand(0, services.size());
        }
    }
}
