/*
 * Runnable that queues removal of remote ICE candidates onto the peer connection client's
 * executor, where the connection drops them.
 */
package app.randomchat.call;

import android.util.Log;

import app.randomchat.call.webrtc.RemoveIceCandidatesRunnable;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import org.webrtc.IceCandidate;

public class PeerRemoveIceCandidatesTask implements Runnable {
    public final IceCandidate[] candidates;

    public final FinalActivity activity;

    public PeerRemoveIceCandidatesTask(FinalActivity activity, IceCandidate[] candidates) {
        this.activity = activity;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // Removals that arrive before the client exists are logged and ignored.
        if (activity.peerConnectionClient == null) {
            Log.e("MTS_CallActivity", "Received ICE candidate removals for a non-initialized peer connection.");
            return;
        }
        activity.peerConnectionClient.executor.execute(new RemoveIceCandidatesRunnable(activity.peerConnectionClient, candidates));
    }
}
