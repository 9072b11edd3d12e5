/*
 * Drives BetActivity from the tap on its call button through a five-second countdown to the start
 * of FinalActivity for result. setUp sets both ad ids, points the app at the stub servers and
 * fixes the device's ANDROID_ID before building the activity. Each test changes preferences
 * through setting, runs the countdown and checks the intent, dialog or toast that results.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.SERVER;
import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.useStubServers;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BetActivityTest {

    private BetActivity bet;

    @Before
    public void setUp() {
        adIds("fb", "admob");
        useStubServers();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        bet = Robolectric.buildActivity(BetActivity.class).setup().get();
    }

    private void setting(int key, String value) {
        // commit writes synchronously, so the value is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(bet).edit().putString(bet.getString(key), value).commit();
    }

    private void countDown() {
        bet.tapToCallButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the tap, the text shows the countdown.
        assertTrue(bet.timeView.getText().toString().startsWith("Starting in "));
        // After five seconds of looper time, the countdown has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Connecting...", bet.timeView.getText().toString());
    }

    @Test
    public void tapToCallCountsDownThenStartsTheCallInTheServedRoom() {
        countDown();
        ShadowActivity.IntentForResult[] call = new ShadowActivity.IntentForResult[1];
        // The one-element array lets the lambda keep the intent it found; the wait goes on until
        // that intent is non-null.
        waitFor(() -> (call[0] = shadowOf(bet).getNextStartedActivityForResult()) != null);
        // FinalActivity is started for result with request code 1, with the stub server's call URL
        // as data and a room id of the form Videocall_ followed by digits.
        assertEquals(1, call[0].requestCode);
        assertEquals(FinalActivity.class.getName(), call[0].intent.getComponent().getClassName());
        assertEquals(SERVER + "/call", call[0].intent.getDataString());
        assertTrue(call[0].intent.getStringExtra("org.appspot.apprtc.ROOMID").matches("Videocall_\\d+"));
        // BetActivity finishes once it has started the call.
        assertTrue(bet.isFinishing());
    }

    @Test
    public void theCallSettingsFromThePreferencesReachTheCall() {
        // Preferences are stored as display strings that the activity must parse: "640 x 480"
        // gives 640 and 480, "15 fps" gives 15, and a "Manual" bitrate takes its value, 900 or 48.
        setting(R.string.pref_resolution_key, "640 x 480");
        setting(R.string.pref_fps_key, "15 fps");
        setting(R.string.pref_videocodec_key, "VP9");
        setting(R.string.pref_maxvideobitrate_key, "Manual");
        setting(R.string.pref_maxvideobitratevalue_key, "900");
        setting(R.string.pref_startaudiobitrate_key, "Manual");
        setting(R.string.pref_startaudiobitratevalue_key, "48");
        countDown();
        ShadowActivity.IntentForResult[] call = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (call[0] = shadowOf(bet).getNextStartedActivityForResult()) != null);
        assertEquals(640, call[0].intent.getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0));
        assertEquals(480, call[0].intent.getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0));
        assertEquals(15, call[0].intent.getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0));
        assertEquals("VP9", call[0].intent.getStringExtra("org.appspot.apprtc.VIDEOCODEC"));
        assertEquals(900, call[0].intent.getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0));
        assertEquals(48, call[0].intent.getIntExtra("org.appspot.apprtc.AUDIO_BITRATE", 0));
    }

    @Test
    public void invalidRoomServerUrlShowsTheDialogInsteadOfACall() {
        setting(R.string.pref_room_server_url_key, "roomserver");
        countDown();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is invalid_url_text formatted with the rejected URL.
        assertEquals(bet.getString(R.string.invalid_url_text, "roomserver"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> !dialog.isShowing());
        // Closing the dialog starts no call.
        assertNull(shadowOf(bet).getNextStartedActivityForResult());
    }

    @Test
    public void requestErrorWithoutNetworkToastsAndLeaves() {
        setting(R.string.pref_room_id_url_key, "http://127.0.0.1:1/roomId.php");
        ConnectivityManager connectivity = (ConnectivityManager) bet.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network while the room request fails leads to the toast and the activity
        // finishing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        countDown();
        waitFor(() -> "Please Enable Internet".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(bet.isFinishing());
    }

    @Test
    public void backCancelsTheCountdown() {
        bet.tapToCallButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back one second into the countdown finishes the activity.
        bet.onBackPressed();
        assertTrue(bet.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds later the text still shows the countdown and never "Connecting...", so the
        // connecting step never ran.
        assertTrue(bet.timeView.getText().toString().startsWith("Starting in "));
    }
}
