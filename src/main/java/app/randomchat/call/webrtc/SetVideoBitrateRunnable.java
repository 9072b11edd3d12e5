/*
 * A task that caps the live peer connection's video bitrate, logging the request and any refusal.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import org.webrtc.PeerConnection;

/** Caps the video bitrate of the peer connection. */
public class SetVideoBitrateRunnable extends PeerConnectionRunnable {
    public final int maxBitrateKbps;

    public SetVideoBitrateRunnable(PeerConnectionClient client, int maxBitrateKbps) {
        super(client);
        this.maxBitrateKbps = maxBitrateKbps;
    }

    @Override
    public void run(PeerConnection pc) {
        Log.d(PeerConnectionClient.TAG, "Requested max video bitrate: " + maxBitrateKbps + " kbps");
        // Converts kbps to bps, so 1000 kbps becomes 1,000,000. The nulls leave the other two
        // bitrates unset, and a false result is only logged.
        if (!pc.setBitrate(null, null, maxBitrateKbps * 1000)) {
            Log.e(PeerConnectionClient.TAG, "Failed to set the maximum video bitrate.");
        }
    }
}
