/*
 * Runnable that hands one local ICE candidate to the activity's call client, so that the client
 * can send it over signaling.
 */
package app.randomchat.call;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import org.webrtc.IceCandidate;

public class ClientAddIceCandidateTask implements Runnable {
    public final IceCandidate candidate;
    public final FinalActivity activity;

    public ClientAddIceCandidateTask(FinalActivity activity, IceCandidate candidate) {
        this.activity = activity;
        this.candidate = candidate;
    }

    @Override
    public void run() {
        // If no call client is set, the candidate is dropped without any error.
        if (activity.callClient != null) {
            activity.callClient.sendLocalIceCandidate(candidate);
        }
    }
}
