// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    VideoCapturer createCapturer(String deviceName);
}
