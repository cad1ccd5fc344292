package com.pridator.module.main;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.pridator.module.authorize.layout.AuthorizeDialog;
import com.pridator.module.main.dialog.BannerDialog;
import com.pridator.testing.MainScreen;
import com.pridator.testing.WithStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A first start asks for consent; agreeing to it brings the banner that the server lists for this car. In a class of its
 * own: the consent is asked once a process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ConsentBannerTest extends WithStandInServer {

    @Test
    public void agreeingToTheConsentShowsTheServersBanner() {
        MainScreen.start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(ProgramStartTest.await(() -> consent instanceof AuthorizeDialog && consent.isShowing()
                && consent.findViewById(R.id.btnAuthorizeAgree).isShown()));

        consent.findViewById(R.id.llAuthorizeAgree).performClick();
        consent.findViewById(R.id.btnAuthorizeAgree).performClick();
        assertTrue(ProgramStartTest.await(() -> ShadowDialog.getLatestDialog() instanceof BannerDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
