/*
 * Base class for tasks on the peer connection: run() fetches live() when the task executes, then
 * hands the result to the subclass's run(pc), or logs and skips it when it is null.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import org.webrtc.PeerConnection;

/** Work for the executor on the live peer connection; skipped when there is none (see live()). */
public abstract class PeerConnectionRunnable implements Runnable {
    public final PeerConnectionClient client;

    public PeerConnectionRunnable(PeerConnectionClient client) {
        this.client = client;
    }

    /**
     * Final, so no subclass can bypass the live() check.
     */
    @Override
    public final void run() {
        // Checked when the task runs, not when it was queued, so tasks queued before close or an
        // error are skipped.
        PeerConnection pc = client.live();
        if (pc == null) {
            Log.w(PeerConnectionClient.TAG, "No peer connection: " + getClass().getSimpleName() + " skipped.");
            return;
        }
        run(pc);
    }

    public abstract void run(PeerConnection pc);
}
