/*
 * A task that sets the other side's offer or answer on the live peer connection; the client
 * observes the result.
 */
package app.randomchat.call.webrtc;

import org.webrtc.SessionDescription;
import org.webrtc.PeerConnection;

/** Sets the other side's offer or answer. */
public class SetRemoteDescriptionRunnable extends PeerConnectionRunnable {
    public final SessionDescription sdp;

    public SetRemoteDescriptionRunnable(PeerConnectionClient client, SessionDescription sdp) {
        super(client);
        this.sdp = sdp;
    }

    @Override
    public void run(PeerConnection pc) {
        // With the client as observer, success reaches onSetSuccess, where a null localSdp means
        // nothing is reported.
        pc.setRemoteDescription(client, sdp);
    }
}
