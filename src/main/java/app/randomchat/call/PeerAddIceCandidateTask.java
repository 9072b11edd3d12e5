/*
 * Runnable that queues a remote ICE candidate onto the peer connection client's executor, so the
 * candidate is added to the connection there.
 */
package app.randomchat.call;

import android.util.Log;

import app.randomchat.call.webrtc.AddIceCandidateRunnable;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import org.webrtc.IceCandidate;

public class PeerAddIceCandidateTask implements Runnable {
    public final IceCandidate candidate;
    public final FinalActivity activity;

    public PeerAddIceCandidateTask(FinalActivity activity, IceCandidate candidate) {
        this.activity = activity;
        this.candidate = candidate;
    }

    @Override
    public void run() {

        // A candidate that arrives before the client exists is logged and dropped.
        if (activity.peerConnectionClient == null) {
            Log.e("MTS_CallActivity", "Received ICE candidate for a non-initialized peer connection.");
            return;
        }
        activity.peerConnectionClient.executor.execute(new AddIceCandidateRunnable(activity.peerConnectionClient, candidate));
    }
}
