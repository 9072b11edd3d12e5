/*
 * Runs when ICE reports a disconnect: it clears the connected flag and tears the call down through
 * the activity.
 */
package app.randomchat.call;

import android.util.Log;

import com.live.talkgirl.freechat.random.call.FinalActivity;

public class IceDisconnectedTask implements Runnable {
    public final FinalActivity activity;

    public IceDisconnectedTask(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("MTS_CallActivity", "ICE disconnected");
        // Cleared before disconnect so that the teardown sees the call as not connected.
        activity.iceConnected = false;
        activity.disconnect();
    }

}
