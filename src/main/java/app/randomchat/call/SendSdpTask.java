/*
 * Runnable that sends the local session description over signaling, as an offer when this side
 * initiated the call and as an answer otherwise. It then caps the video bitrate if a limit is
 * configured.
 */
package app.randomchat.call;

import android.util.Log;

import app.randomchat.call.webrtc.SetVideoBitrateRunnable;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import org.webrtc.SessionDescription;

public class SendSdpTask implements Runnable {
    public final long delayMs;
    public final SessionDescription description;
    public final FinalActivity activity;

    public SendSdpTask(FinalActivity activity, SessionDescription description, long delayMs) {
        this.activity = activity;
        this.description = description;     // local
        this.delayMs = delayMs;
    }

    @Override
    public void run() {

        // With no call client the description is not sent, but the bitrate step below still runs.
        if (activity.callClient != null) {
            String msg = "Sending " + description.type+ ", delay=" + delayMs + "ms";
            Log.d("MTS_CallActivity", msg);
            // Offer versus answer is chosen by the stored call role, not by description.type.
            if (activity.callParameters.initiator) {
                activity.callClient.sendOfferSdp(description);
            } else {
                activity.callClient.sendAnswerSdp(description);
            }
        }

        // Only a positive limit is applied, so 0 leaves the bitrate unlimited, while 1500 queues a
        // cap of 1500.
        if (activity.peerConnectionParameters.videoMaxBitrate > 0) {
            Log.d("MTS_CallActivity", "Set video maximum bitrate: " + activity.peerConnectionParameters.videoMaxBitrate);
            activity.peerConnectionClient.executor.execute(new SetVideoBitrateRunnable(activity.peerConnectionClient, activity.peerConnectionParameters.videoMaxBitrate));
        }

    }
}
