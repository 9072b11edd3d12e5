// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track; a capturing local source shows one frame to each renderer added. */
public class VideoTrack {
    public final String id;
    public final VideoCapturer source;
    public final List<VideoRenderer> renderers = new ArrayList<>();

    public VideoTrack(String id, VideoCapturer source) {
        this.id = id;
        this.source = source;
    }

    /**
     * Sends one frame at once; the real track forwards every captured frame.
     */
    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
        if (source instanceof StubCapturer && ((StubCapturer) source).capturing) {
            StubCapturer capturer = (StubCapturer) source;
            renderer.callbacks.renderFrame(new VideoRenderer.I420Frame(capturer.width, capturer.height));
        }
    }
}
