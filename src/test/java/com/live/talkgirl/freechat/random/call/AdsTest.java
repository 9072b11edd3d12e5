/*
 * Drives the ad loaders under Robolectric with the ad ids set through TestSupport.adIds, and waits
 * on the views and started activities they touch. One test leaves the first id empty and checks
 * that the native ad, the banner on Firsttt and the full-screen loader still all deliver. The
 * other sets both ids and checks that the full-screen loader shows its progress dialog, starts the
 * pending screen once and clears its launch intent.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.startup.ads.FullScreenAdLoader;
import app.startup.ads.NativeAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void admobStandsInForEachAdKindWhenFacebookFails() {
        adIds("", "admob");
        Seconddd menu = Robolectric.buildActivity(Seconddd.class).setup().get();
        LinearLayout nativeAd = menu.findViewById(R.id.ad_view);
        // The view is hidden first, so the wait below also proves that the loader makes it
        // visible.
        nativeAd.setVisibility(View.GONE);
        new NativeAdLoader(menu, nativeAd);
        waitFor(() -> nativeAd.getChildCount() == 1 && nativeAd.getVisibility() == View.VISIBLE);

        Firsttt form = Robolectric.buildActivity(Firsttt.class).setup().get();
        LinearLayout banner = form.findViewById(R.id.ad_view);
        waitFor(() -> banner.getChildCount() == 1);
        // The banner's single child must be a d.c.b.a.a.h.
        assertTrue(banner.getChildAt(0) instanceof d.c.b.a.a.h);
        // A refresh loads the same banner again while it is shown.
        ((d.c.b.a.a.h) banner.getChildAt(0)).a(new d.c.b.a.a.e_2(new d.c.b.a.a.e_2.a()));
        waitFor(() -> true);
        // Still one child: the reload added no second view.
        assertEquals(1, banner.getChildCount());

        FullScreenAdLoader interstitial = new FullScreenAdLoader(form, new Intent(form, Seconddd.class));
        waitForStart(Seconddd.class);
        // The progress dialog is not left open after the screen starts.
        assertTrue(!interstitial.progressDialog.isShowing());
        waitFor(() -> true);
        // Nothing was started after Seconddd, so the intent was started only once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void facebookInterstitialStartsThePendingScreenOnceAfterItCloses() {
        adIds("fb", "admob");
        Firsttt form = Robolectric.buildActivity(Firsttt.class).setup().get();
        FullScreenAdLoader interstitial = new FullScreenAdLoader(form, new Intent(form, Seconddd.class));
        // The progress dialog is showing right after the loader is built.
        assertTrue(interstitial.progressDialog.isShowing());
        waitForStart(Seconddd.class);
        // The launch intent is cleared after the start, and no second start follows.
        assertNull(interstitial.launchIntent);
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
