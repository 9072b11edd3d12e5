package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() {
        adIds("fb", "admob");
    }

    @Test
    public void startAsksPermissionsShowsTheAdAndLeadsThroughTheInterstitialToFirsttt() {
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(13, request.requestedPermissions.length);
        LinearLayout ad = screen.findViewById(R.id.ad_view);
        // The ad view's single child appears only once the posted load callback has run on the
        // idled main looper.
        waitFor(() -> ad.getChildCount() == 1);

        screen.start.performClick();
        waitForStart(Firsttt.class);
    }

    @Test
    public void noticeShowsOnEveryLaunchUntilAccepted() {
        StartScreen first = Robolectric.buildActivity(StartScreen.class).setup().get();
        assertTrue(first.noticeDialog.isShowing());
        // A second launch before accepting also shows the notice, so closing the first activity is
        // not enough to hide it.
        assertTrue(Robolectric.buildActivity(StartScreen.class).setup().get().noticeDialog.isShowing());

        first.noticeDialog.findViewById(R.id.accept).performClick();
        assertFalse(first.noticeDialog.isShowing());
        // After accept, a fresh launch leaves noticeDialog null. The acceptance outlives the
        // activity, and later launches build no dialog at all.
        assertNull(Robolectric.buildActivity(StartScreen.class).setup().get().noticeDialog);
    }

    @Test
    public void rateShareAndPrivacyHandOnToOtherApps() {
        Application app = RuntimeEnvironment.getApplication();
        StartScreen screen = Robolectric.buildActivity(StartScreen.class).setup().get();
        screen.share.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // Share goes through a chooser, and the real share intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // With no store app, rate opens the web page; privacy is dropped when nothing handles it.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails as it would
        // on a device. Only this web intent is registered, through a made-up browser entry.
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        screen.rate.performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());
        // Cleared so that the null check below concerns only the privacy click.
        shadowOf(app).clearNextStartedActivities();
        screen.privacy.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
