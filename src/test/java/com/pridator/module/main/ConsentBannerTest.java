package com.pridator.module.main;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.pridator.module.authorize.layout.AuthorizeDialog;
import com.pridator.module.main.dialog.BannerDialog;
import com.pridator.stubs.server.HttpStubServer;
import com.pridator.stubs.server.PlaceholderHosts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * A first start asks for consent; agreeing to it brings the banner that the server lists for this car. In a class of its
 * own: the consent is asked once a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ConsentBannerTest {

    private HttpStubServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpStubServer.start(0);
        PlaceholderHosts.pointAt(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        PlaceholderHosts.clear();
    }

    @Test
    public void agreeingToTheConsentShowsTheServersBanner() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(ProgramStartTest.await(() -> consent instanceof AuthorizeDialog && consent.isShowing()
                && consent.findViewById(R.id.btnAuthorizeAgree).isShown()));

        consent.findViewById(R.id.llAuthorizeAgree).performClick();
        consent.findViewById(R.id.btnAuthorizeAgree).performClick();
        assertTrue(ProgramStartTest.await(() -> ShadowDialog.getLatestDialog() instanceof BannerDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
