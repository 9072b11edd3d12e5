/*
 * Runs on PeerConnectionClient's executor to create the peer connection, with the client as its
 * observer. When video is on and a capturer is set, it also starts capture and adds a local track
 * that renders to localRender.
 */
package app.randomchat.call.webrtc;

import android.util.Log;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

/** Makes the peer connection and, for a video call with a capturer, the local video track. */
public class InitPeerConnectionRunnable implements Runnable {
    public final PeerConnectionClient client;
    public final EglBase.Context eglContext;

    public InitPeerConnectionRunnable(PeerConnectionClient client, EglBase.Context eglContext) {
        this.client = client;
        this.eglContext = eglContext;
    }

    @Override
    public void run() {
        // Not a PeerConnectionRunnable, because there is no peer connection to check yet; a null
        // factory means close has already run.
        if (client.factory == null || client.isError) {
            Log.e(PeerConnectionClient.TAG, "No factory (closed): no peer connection made.");
            return;
        }
        // The same EGL context is given for both of the factory's context parameters.
        client.factory.setVideoHwAccelerationOptions(eglContext, eglContext);
        client.peerConnection = client.factory.createPeerConnection(client);
        PeerConnectionClient.PeerConnectionParameters parameters = client.peerConnectionParameters;
        // A call with video off, or with no capturer, gets no local video track.
        if (parameters.videoCallEnabled && client.videoCapturer != null) {
            // Capture uses the requested size and rate; for example 640, 480 and 30 capture
            // 640x480 at 30 fps.
            client.videoCapturer.startCapture(parameters.videoWidth, parameters.videoHeight, parameters.videoFps);
            VideoTrack track = client.factory.createVideoTrack("local-video", client.videoCapturer);
            track.addRenderer(new VideoRenderer(client.localRender));
            client.peerConnection.addTrack(track);
        }
        Log.d(PeerConnectionClient.TAG, "Peer connection created.");
    }
}
