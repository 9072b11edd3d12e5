// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

/** The shared rendering context of the video views and the codecs. */
public class EglBase {
    public static class Context {
    }

    public final Context context = new Context();
    public boolean released;

    /**
     * Creates no EGL context, unlike the real EglBase.create.
     */
    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }
}
