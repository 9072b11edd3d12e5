/*
 * A task that removes the candidates the other side withdrew from the live peer connection, in
 * queue order with the other tasks.
 */
package app.randomchat.call.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

/** Removes candidates that the other side withdrew. */
public class RemoveIceCandidatesRunnable extends PeerConnectionRunnable {
    public final IceCandidate[] candidates;

    public RemoveIceCandidatesRunnable(PeerConnectionClient client, IceCandidate[] candidates) {
        super(client);
        this.candidates = candidates;
    }

    @Override
    public void run(PeerConnection pc) {
        pc.removeIceCandidates(candidates);
    }
}
