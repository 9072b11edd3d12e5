/*
 * Runnable that passes removed local ICE candidates to the activity's call client, so that the
 * client can tell the other peer.
 */
package app.randomchat.call;

import com.live.talkgirl.freechat.random.call.FinalActivity;

import org.webrtc.IceCandidate;

public class ClientRemoveIceCandidatesTask implements Runnable {
    public final IceCandidate[] candidates;
    public final FinalActivity activity;

    public ClientRemoveIceCandidatesTask(FinalActivity activity, IceCandidate[] candidates) {
        this.activity = activity;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        // When the call client is null, the removal is skipped silently.
        if (activity.callClient != null) {
            activity.callClient.sendLocalIceCandidateRemovals(candidates);
        }
    }
}
