package com.pridator.module.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=ProgramStart). It starts the
 * program in Robolectric as Android does: the manifest's Application, then the MAIN/LAUNCHER activity; it runs the main
 * looper for -Dstart.seconds (default 20), prints the log and saves the window as target/start-screenshot.png. Where the
 * program cannot get further, it says where it stopped. The stand-in HTTP server runs on loopback (-Dstub.http.port,
 * default a free port) and the placeholder hosts point at it; the car's serial number is -Dstart.sn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // the car's serial number (the system property a car keeps it in): the chat server knows a car by it
        ShadowSystemProperties.override("zhidao.serial", System.getProperty("start.sn", "ZDSTART00001"));
        HttpStubServer server = HttpStubServer.start(Integer.getInteger("stub.http.port", 0));
        PlaceholderHosts.pointAt(server.baseUrl());
        System.out.println("start: stand-in HTTP server at " + server.baseUrl());
        long seconds = Long.getLong("start.seconds", 20);
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName());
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
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + png.getAbsolutePath());
    }
}
