/*
 * Defines the signaling contract. A caller connects to a room, then receives CallParameters
 * through onConnectedToRoom. From then until disconnect or onChannelClose, it sends its local SDP
 * and candidates and gets the other side's through SignalingEvents.
 */
package app.randomchat.call.webrtc;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * Signaling with the call room server: joins a room of two, passes this side's SDP and ICE
 * candidates to the other side and reports the other side's through SignalingEvents.
 */
public interface CallClient {

    /** Joins roomId at the room server roomUrl; SignalingEvents.onConnectedToRoom follows. */
    void connect(String roomUrl, String roomId);

    /**
     * In HttpCallClient this and sendAnswerSdp take the same path; the message type comes from the
     * SDP itself.
     */
    void sendOfferSdp(SessionDescription sdp);

    void sendAnswerSdp(SessionDescription sdp);

    void sendLocalIceCandidate(IceCandidate candidate);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    /** Leaves the room; the other side's channel closes. */
    void disconnect();

    /** What joining the room gave: who offers, and what the offering side already sent. */
    class CallParameters {
        public final boolean initiator;
        /**
         * Null when the join answer held no offer; if it held several, HttpCallClient keeps the
         * last one.
         */
        public final SessionDescription offerSdp;
        /**
         * Candidates the join answer already carried; HttpCallClient passes an empty list, never
         * null, when there were none.
         */
        public final List<IceCandidate> iceCandidates;

        public CallParameters(boolean initiator, SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.initiator = initiator;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    /** Called on the client's own threads. */
    interface SignalingEvents {
        void onConnectedToRoom(CallParameters params);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        /** The other side left the room. */
        void onChannelClose();

        /**
         * HttpCallClient calls this for a failed join, a non-SUCCESS answer, or an I/O or JSON
         * failure, with the reason in the text.
         */
        void onChannelError(String description);
    }
}
