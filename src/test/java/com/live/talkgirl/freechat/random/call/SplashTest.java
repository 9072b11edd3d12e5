/*
 * Checks how Splash gets its ad configuration. When served by the stub servers, the configuration
 * is stored as a row of the adview table and copied into AdConfig before StartScreen opens. A
 * non-JSON answer or a failed request falls back to the stored row instead. The callbacks are
 * called directly in the second test, so each fallback path is checked without depending on the
 * servers' answer.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.useStubServers;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import app.randomchat.call.SplashConfigCallback;
import app.randomchat.call.SplashErrorCallback;
import app.startup.ads.AdConfig;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void servedConfigurationIsStoredAndAppliedThenStartScreenOpens() {
        useStubServers();
        // Cleared first, so the wait below can only succeed once the served value has been
        // applied.
        AdConfig.fbNative = null;
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        waitFor(() -> "stub-fb-native".equals(AdConfig.fbNative));
        assertEquals("stub-admob-banner", AdConfig.admobBanner);
        try (Cursor rows = splash.dbHelper.getReadableDatabase().rawQuery("select fb_native, link1 from adview", null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("stub-fb-native", rows.getString(0));
            assertEquals("https://example.org/link1", rows.getString(1));
        }
        waitForStart(StartScreen.class);
    }

    @Test
    public void badAnswerAndRequestErrorFallBackToTheStoredRowInColumnOrder() {
        useStubServers();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Fifty values fill every column, each named by its index. The asserts below then show
        // which column feeds which field: column 0 gives admobBanner, 13 gives fbNativeBanner, 49
        // gives link1 and 8 gives fbInter.
        String[] row = new String[50];
        for (int i = 0; i < 50; i++) {
            row[i] = "column" + i;
        }
        splash.dbHelper.getWritableDatabase().execSQL(
                "insert into adview values(" + "?,".repeat(49) + "?)", row);

        // Set to a marker first, so each assert proves that the fallback wrote the field rather
        // than leaving an earlier value.
        AdConfig.admobBanner = AdConfig.fbNativeBanner = AdConfig.link1 = "changed";
        new SplashConfigCallback(splash).onResponse("<html>not json</html>");
        assertEquals("column0", AdConfig.admobBanner);
        assertEquals("column13", AdConfig.fbNativeBanner);
        assertEquals("column49", AdConfig.link1);

        AdConfig.fbInter = "changed";
        new SplashErrorCallback(splash).onErrorResponse(new VolleyError("no answer"));
        assertEquals("column8", AdConfig.fbInter);
    }
}
