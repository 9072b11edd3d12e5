// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

/** One camera, front facing. */
public class Camera1Enumerator implements CameraEnumerator {
    public final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    /**
     * Always one fixed name; the real enumerator lists the device's actual cameras.
     */
    @Override
    public String[] getDeviceNames() {
        return new String[] {"Camera 0, Facing front"};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.contains("front");
    }

    @Override
    public VideoCapturer createCapturer(String deviceName) {
        return new StubCapturer();
    }
}
