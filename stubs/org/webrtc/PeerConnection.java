// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers at once on the calling thread. It writes offer and answer SDP text, gathers one host
 * candidate after its local description is set, is CONNECTED once both descriptions are set, and
 * DISCONNECTED then CLOSED when closed.
 */
public class PeerConnection {
    public enum IceConnectionState { NEW, CONNECTED, DISCONNECTED, CLOSED }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onIceConnectionChange(IceConnectionState state);

        /** The remote side sends video: a track to render it. */
        void onAddTrack(VideoTrack track);
    }

    static final AtomicInteger NEXT_PORT = new AtomicInteger(50000);

    public final Observer observer;
    public final List<IceCandidate> localCandidates = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public IceConnectionState iceConnectionState = IceConnectionState.NEW;
    public VideoTrack localVideoTrack;
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    /** Set by setBitrate; null while no maximum is set. */
    public Integer maxBitrateBps;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public void addTrack(VideoTrack track) {
        localVideoTrack = track;
    }

    /**
     * The real library calls back later from its signaling thread; this SDP is fixed VP8 text, not
     * negotiated from codecs.
     */
    public void createOffer(SdpObserver sdpObserver) {
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver sdpObserver) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("CreateAnswer called without a remote offer.");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    String sdp() {
        return "v=0\r\no=- " + System.identityHashCode(this) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:video\r\na=rtpmap:96 VP8/90000\r\n"
                + (localVideoTrack != null ? "a=sendrecv\r\n" : "a=recvonly\r\n");
    }

    /**
     * The real library gathers candidates from network interfaces and any STUN or TURN servers;
     * here the port comes from a shared counter, so each connection gets its own.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        if (localCandidates.isEmpty()) {
            IceCandidate candidate = new IceCandidate("video", 0,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + NEXT_PORT.getAndIncrement() + " typ host");
            localCandidates.add(candidate);
            observer.onIceCandidate(candidate);
        }
        connectWhenReady();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        if (sdp.description.contains("a=sendrecv")) {
            observer.onAddTrack(new VideoTrack("remote-video", null));
        }
        connectWhenReady();
    }

    /**
     * No connectivity check is made, unlike the real library, whose state turns CONNECTED only
     * after ICE checks pass.
     */
    void connectWhenReady() {
        if (iceConnectionState == IceConnectionState.NEW && localDescription != null && remoteDescription != null) {
            changeState(IceConnectionState.CONNECTED);
        }
    }

    void changeState(IceConnectionState state) {
        iceConnectionState = state;
        observer.onIceConnectionChange(state);
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteCandidates.add(candidate);
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.removeIf(c -> c.sdp.equals(candidate.sdp));
        }
        return true;
    }

    public boolean setBitrate(Integer min, Integer current, Integer max) {
        maxBitrateBps = max;
        return true;
    }

    public void getStats(StatsObserver statsObserver) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("iceConnectionState", iceConnectionState.name());
        values.put("localCandidates", Integer.toString(localCandidates.size()));
        values.put("remoteCandidates", Integer.toString(remoteCandidates.size()));
        values.put("maxBitrateBps", String.valueOf(maxBitrateBps));
        statsObserver.onComplete(new StatsReport[] {
                new StatsReport("connection", "candidate-pair", System.currentTimeMillis(), values)});
    }

    public void close() {
        if (iceConnectionState == IceConnectionState.CONNECTED) {
            changeState(IceConnectionState.DISCONNECTED);
        }
        if (iceConnectionState != IceConnectionState.CLOSED) {
            changeState(IceConnectionState.CLOSED);
        }
    }
}
