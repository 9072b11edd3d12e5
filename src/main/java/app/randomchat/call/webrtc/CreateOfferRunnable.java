/*
 * Asks the live peer connection for an offer with the client as SdpObserver, so the result reaches
 * onCreateSuccess or onCreateFailure.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import org.webrtc.PeerConnection;

/** Makes the local offer; it is reported once set. */
public class CreateOfferRunnable extends PeerConnectionRunnable {
    public CreateOfferRunnable(PeerConnectionClient client) {
        super(client);
    }

    @Override
    public void run(PeerConnection pc) {
        Log.d(PeerConnectionClient.TAG, "Making the offer");
        pc.createOffer(client);
    }
}
