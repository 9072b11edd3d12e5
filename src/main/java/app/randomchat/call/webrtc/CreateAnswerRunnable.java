/*
 * Asks the live peer connection for an answer with the client as SdpObserver, so the result
 * reaches onCreateSuccess or onCreateFailure.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import org.webrtc.PeerConnection;

/** Makes the answer to the remote offer; it is reported once set. */
public class CreateAnswerRunnable extends PeerConnectionRunnable {
    public CreateAnswerRunnable(PeerConnectionClient client) {
        super(client);
    }

    @Override
    public void run(PeerConnection pc) {
        Log.d(PeerConnectionClient.TAG, "Making the answer");
        pc.createAnswer(client);
    }
}
