/*
 * Screen-capture projection callback: when the projection stops, it shows an error on the
 * activity's UI thread.
 */
package app.randomchat.call;

import android.media.projection.MediaProjection;

import com.live.talkgirl.freechat.random.call.FinalActivity;

public class ProjectionStopCallback extends MediaProjection.Callback {
    public final FinalActivity activity;

    public ProjectionStopCallback(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop() {
        // onStop may come off the UI thread, so the error display is posted to it.
        activity.runOnUiThread(new FinalActivity.ShowErrorRunnable(activity, "User revoked permission to capture the screen."));
    }

}
