/*
 * Runs when ICE reports a connection: it marks the activity connected, starts the per-second
 * statistics polling and refreshes the video layout. When the peer connection client is gone or
 * the activity is in error, it stops after the flag is set.
 */
package app.randomchat.call;

import android.util.Log;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import app.randomchat.call.webrtc.StatsTimerRunnable;

public class IceConnectedTask implements Runnable {
    public final long delayMs;
    public final FinalActivity activity;

    public IceConnectedTask(FinalActivity activity, long delayMs) {
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {

        String msg = "ICE connected, delay=" + delayMs + "ms";
        Log.d("MTS_CallActivity", msg);
        // The flag is set before the closed or error check, so it is true even when the rest is
        // skipped.
        activity.iceConnected = true;
        // Measured from the call start, unlike delayMs, which the caller supplied.
        Log.i("MTS_CallActivity", "Call connected: delay=" + (System.currentTimeMillis() - activity.callStartedTimeMs) + "ms");
        if (activity.peerConnectionClient == null || activity.isError) {
            Log.w("MTS_CallActivity", "Call is connected in closed or error state");
            return;
        }
        // Enable statistics callback.
        try {
            // The first statistics run is immediate, then one follows every 1000 ms.
            activity.peerConnectionClient.statsTimer.schedule(new StatsTimerRunnable(activity.peerConnectionClient), 0L, 1000);
        } catch (Exception e) {
            Log.e("PCRTCClient", "Can not schedule statistics timer", e);
        }
        // Update video view
        activity.updateVideoView(false);
    }
}
