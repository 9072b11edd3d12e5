// Plain stand-in for the native WebRTC library (org.webrtc), which cannot load on the JVM: only
// the members this app calls, with just enough behaviour for a call between two app instances.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** The view that shows a video track; it keeps the size of the last frame. */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    public EglBase.Context eglContext;
    public boolean mirror;
    public int frameWidth;
    public int frameHeight;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext) {
        eglContext = sharedContext;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void release() {
        eglContext = null;
    }

    /**
     * Only records the size; nothing is drawn, where the real view draws each frame to its
     * surface.
     */
    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        frameWidth = frame.width;
        frameHeight = frame.height;
    }
}
