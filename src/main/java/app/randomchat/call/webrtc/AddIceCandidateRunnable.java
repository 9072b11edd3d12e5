/*
 * A task run on the client's executor that adds one remote ICE candidate to the live peer
 * connection, in queue order with the description tasks.
 */
package app.randomchat.call.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

/** Adds one of the other side's candidates; with no peer connection it is dropped. */
public class AddIceCandidateRunnable extends PeerConnectionRunnable {
    public final IceCandidate candidate;

    public AddIceCandidateRunnable(PeerConnectionClient client, IceCandidate candidate) {
        super(client);
        this.candidate = candidate;
    }

    @Override
    public void run(PeerConnection pc) {
        pc.addIceCandidate(candidate);
    }
}
