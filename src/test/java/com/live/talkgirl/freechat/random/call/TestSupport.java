/*
 * Every helper is static and acts on state the tests share: the Robolectric application's default
 * preferences, the static AdConfig fields, and the main looper's queue. waitFor is the core.
 * waitForStart builds on it, and tests call it wherever a posted callback or a background thread
 * must finish before an assert.
 */
package com.live.talkgirl.freechat.random.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.startup.ads.AdConfig;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps the screen tests share: the settings that point the app at the stub servers, the ad ids,
 * and running the main looper while the app's own threads work.
 */
final class TestSupport {
    /**
     * A loopback address on port 8089; the stub servers must listen there for useStubServers to
     * lead anywhere.
     */
    static final String SERVER = "http://127.0.0.1:8089";

    private TestSupport() {
    }

    /** Points the app at the stub servers that scripts/with-stub-servers.sh starts. */
    static void useStubServers() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URLs are stored before this method returns and
        // before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_ad_config_url_key), SERVER + "/ads/ads.php")
                .putString(app.getString(R.string.pref_room_id_url_key), SERVER + "/roomId.php")
                .putString(app.getString(R.string.pref_room_server_url_key), SERVER + "/call")
                .commit();
    }

    /** Gives the Facebook and the AdMob ads of every kind these ids. */
    static void adIds(String facebook, String admob) {
        AdConfig.fbNative = AdConfig.fbNativeBanner = AdConfig.fbInter = facebook;
        AdConfig.admobNative = AdConfig.admobBanner = AdConfig.admobInter = admob;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in wall-clock time, because the app's own threads run in real
        // time while the looper is idled. The condition is still checked once after the deadline
        // has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and checks that it is the screen expected. */
    static Intent waitForStart(Class<? extends Activity> screen) {
        // A one-element array lets the lambda hand out the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        // An earlier start that was never checked would be seen here instead of the one expected.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
