/*
 * Holds the state of one peer connection and acts as its observer for connection, SDP and stats
 * callbacks. Work on it is queued on the single-thread executor as Runnables that read live() when
 * they run, so anything queued after close or an error is skipped. A local description takes two
 * steps: onCreateSuccess keeps the SDP and sets it, then onSetSuccess reports it. close nulls
 * peerConnection and factory on the executor, which turns later runnables and
 * InitPeerConnectionRunnable into no-ops.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsObserver;
import org.webrtc.StatsReport;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

/**
 * Owns the peer connection. All work on it runs on executor, one runnable at a time (see the
 * *Runnable classes); what it reports goes to PeerConnectionEvents from that thread.
 */
public class PeerConnectionClient implements PeerConnection.Observer, SdpObserver, StatsObserver {
    public static final String TAG = "PCRTCClient";

    public static class PeerConnectionParameters {
        public final boolean videoCallEnabled;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        /** In kbps; 0 or less sets no maximum. */
        public final int videoMaxBitrate;

        public PeerConnectionParameters(boolean videoCallEnabled, int videoWidth, int videoHeight,
                                        int videoFps, int videoMaxBitrate) {
            this.videoCallEnabled = videoCallEnabled;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
        }
    }

    public interface PeerConnectionEvents {
        /** The local offer or answer is set and is to be sent to the other side. */
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);
    }

    public final PeerConnectionParameters peerConnectionParameters;
    public final PeerConnectionEvents events;
    /**
     * close and all the Runnable classes run here one at a time, so each sees the others' changes
     * in queue order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> HttpCallClient.daemon(r, TAG));
    /**
     * A daemon timer; close cancels it, which discards its scheduled stats tasks.
     */
    public final Timer statsTimer = new Timer(TAG + "-stats", true);
    /**
     * Made when the client is built; close disposes it and sets it to null, which is how
     * InitPeerConnectionRunnable detects a closed client.
     */
    public PeerConnectionFactory factory = new PeerConnectionFactory();
    public PeerConnection peerConnection;
    public VideoRenderer.Callbacks localRender;
    /**
     * Read in onAddTrack, so this has to be set before the first remote track arrives.
     */
    public List<VideoRenderer.Callbacks> remoteRenders;
    public VideoCapturer videoCapturer;
    public CallClient.CallParameters callParameters;
    /** The offer or answer just made, reported once it is set as the local description. */
    public SessionDescription localSdp;
    /**
     * Set once by reportError and never cleared, so live() stays null for the rest of this
     * client's life.
     */
    public boolean isError;

    public PeerConnectionClient(PeerConnectionParameters peerConnectionParameters, PeerConnectionEvents events) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
    }

    /** The peer connection to work on, or null before it is made, after close or after an error. */
    public PeerConnection live() {
        // For example, after reportError a queued AddIceCandidateRunnable sees null and is
        // skipped, even though peerConnection is still set.
        return isError ? null : peerConnection;
    }

    /** Stops the stats and closes the peer connection, the capturer and the factory. */
    public void close() {
        // Cancelled first, on the calling thread, so no new stats requests queue up behind the
        // close.
        statsTimer.cancel();
        // Queued rather than run directly, so the close follows work already on the executor.
        executor.execute(() -> {
            PeerConnection closing = peerConnection;
            // Cleared first: the state changes of this close are not reported.
            peerConnection = null;
            if (closing != null) {
                closing.close();
            }
            // The capturer is stopped before it is disposed, and nulled so this block never runs
            // twice.
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            Log.d(TAG, "Peer connection closed.");
        });
    }

    public void reportError(String description) {
        Log.e(TAG, "Peer connection error: " + description);
        // Only the first error is passed on; later ones are only logged.
        if (!isError) {
            isError = true;
            events.onPeerConnectionError(description);
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        PeerConnection pc = live();
        if (pc != null) {
            // Kept so that onSetSuccess can tell this local set from a remote one.
            localSdp = sdp;
            pc.setLocalDescription(this, sdp);
        }
    }

    @Override
    public void onSetSuccess() {
        // setRemoteDescription also reports success here, with localSdp null, so only local sets
        // produce onLocalDescription. On the answering side, setting the remote offer reports
        // nothing, and setting the created answer reports the answer.
        if (localSdp != null) {
            SessionDescription sdp = localSdp;
            // Cleared so that a later remote set does not send the description again.
            localSdp = null;
            Log.d(TAG, "Local " + sdp.type + " set");
            events.onLocalDescription(sdp);
        }
    }

    @Override
    public void onCreateFailure(String error) {
        reportError("Could not make the local description: " + error);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        events.onIceCandidate(candidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        events.onIceCandidatesRemoved(candidates);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
        if (peerConnection == null) {
            return;
        }
        Log.d(TAG, "IceConnectionState: " + state);
        // Only CONNECTED and DISCONNECTED are forwarded; other states are only logged.
        if (state == PeerConnection.IceConnectionState.CONNECTED) {
            events.onIceConnected();
        } else if (state == PeerConnection.IceConnectionState.DISCONNECTED) {
            events.onIceDisconnected();
        }
    }

    @Override
    public void onAddTrack(VideoTrack track) {
        // Each remote renderer gets its own VideoRenderer on the new track.
        for (VideoRenderer.Callbacks remoteRender : remoteRenders) {
            track.addRenderer(new VideoRenderer(remoteRender));
        }
    }

    @Override
    public void onComplete(StatsReport[] reports) {
        // Results of the getStats calls queued by StatsTimerRunnable, passed on unchanged.
        events.onPeerConnectionStatsReady(reports);
    }
}
