/*
 * A timer task that hops onto the client's executor before asking for stats, so the request
 * follows queued work and sees live() there.
 */
package app.randomchat.call.webrtc;

import java.util.TimerTask;

import org.webrtc.PeerConnection;

/** Asks the peer connection for its stats on the executor; they go to onPeerConnectionStatsReady. */
public class StatsTimerRunnable extends TimerTask {
    public final PeerConnectionClient client;

    public StatsTimerRunnable(PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // A stats request arriving after close or an error finds live() null and does nothing.
        client.executor.execute(() -> {
            PeerConnection pc = client.live();
            if (pc != null) {
                pc.getStats(client);
            }
        });
    }
}
