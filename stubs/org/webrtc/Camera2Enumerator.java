// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import android.content.Context;

/** The same single front camera, through the Camera2 API, which always captures to a texture. */
public class Camera2Enumerator extends Camera1Enumerator {
    public Camera2Enumerator(Context context) {
        super(true);
    }

    /**
     * Always true; the real method checks the device's Camera2 support.
     */
    public static boolean isSupported(Context context) {
        return true;
    }
}
