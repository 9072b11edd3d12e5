// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

/** A capturer that only keeps its capture format; a track shows one frame of that size. */
class StubCapturer implements VideoCapturer {
    int width;
    int height;
    boolean capturing;

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        capturing = true;
    }

    @Override
    public void stopCapture() {
        capturing = false;
    }

    @Override
    public void dispose() {
        capturing = false;
    }
}
