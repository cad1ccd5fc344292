package com.pridator.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.commons.voice.AIAssist;
import com.pridator.module.main.MainActivity;
import com.pridator.module.main.service.MogoMainService;
import com.pridator.service.main.IMainViewManagerProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * The main screen started as the car starts it, the car's GPS fix, and views found by the text they show, as a driver
 * finds them.
 */
public final class MainScreen {

    private MainScreen() {
    }

    /** The car's GPS fix (with the location permission the car grants). */
    public static void placeCar(Application app, double lat, double lon) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location car = new Location(LocationManager.GPS_PROVIDER);
        car.setLatitude(lat);
        car.setLongitude(lon);
        car.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(car);
    }

    /** The launcher intent. */
    public static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * The launcher intent opens MainActivity; the main looper then runs for 5 s. The routes' providers live as long as
     * the process: each start begins with no panels registered.
     */
    public static ActivityController<MainActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                prepare(app, launcher())).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    private static Intent prepare(Application app, Intent intent) {
        ((IMainViewManagerProvider) ARouter.getInstance().build("/main/view").navigation()).init(app);
        // The car's settings service app is not installed here: Android finds no service for its bind.
        shadowOf(app).declareActionUnbindable("com.fentavan.setting.service.ACTION_SETTING_SERVICE");
        return intent.setPackage(app.getPackageName());
    }

    /**
     * MainActivity started by the intent (to this app), then the base service it starts (MogoMainService, which starts
     * the location; the base modules, the services' broadcast receiver, the guide and V2X load from there), created and
     * started as Android does (Robolectric only records it), with 5 s of the main looper run. The program's singletons
     * and receivers live as long as the process, so a test class that needs them starts it once.
     */
    public static ActivityController<MainActivity> start(Application app, Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, prepare(app, intent)).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (MogoMainService.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildService(MogoMainService.class, next).create().startCommand(0, 1);
            }
        }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    /** What the program has asked the voice assistant to say, in order. */
    public static List<String> spoken(Application app) {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> AIAssist.ACTION_SPEAK.equals(i.getAction()))
                .map(i -> i.getStringExtra(AIAssist.EXTRA_TEXT)).collect(Collectors.toList());
    }

    /** The view with that text in the screen's window (a shown one first). */
    public static View withText(Activity screen, String text) {
        View found = find(screen.getWindow().getDecorView(), text, true);
        found = found != null ? found : find(screen.getWindow().getDecorView(), text, false);
        assertNotNull(text, found);
        return found;
    }

    /** The first text view in v's tree that shows text, or null. */
    public static View withText(View v, String text) {
        return find(v, text, false);
    }

    private static View find(View view, String text, boolean shown) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (view.isShown() || !shown)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's row at that position, laid out as on a 1280x720 screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        return list.getChildAt(position);
    }

    /** The text of the view textId in the list's row at that position. */
    public static String rowText(RecyclerView list, int position, int textId) {
        return ((TextView) row(list, position).findViewById(textId)).getText().toString();
    }
}
