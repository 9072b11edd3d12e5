// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

/** Makes peer connections and local tracks. */
public class PeerConnectionFactory {
    public EglBase.Context localEglContext;
    public EglBase.Context remoteEglContext;

    public void setVideoHwAccelerationOptions(EglBase.Context localEglContext, EglBase.Context remoteEglContext) {
        this.localEglContext = localEglContext;
        this.remoteEglContext = remoteEglContext;
    }

    public PeerConnection createPeerConnection(PeerConnection.Observer observer) {
        return new PeerConnection(observer);
    }

    /**
     * Takes the capturer itself; the real factory takes a VideoSource built from it.
     */
    public VideoTrack createVideoTrack(String id, VideoCapturer capturer) {
        return new VideoTrack(id, capturer);
    }

    public void dispose() {
        localEglContext = null;
        remoteEglContext = null;
    }
}
