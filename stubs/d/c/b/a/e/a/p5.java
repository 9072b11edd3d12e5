// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import d.c.b.a.a.NativeAdLoadedListener;

/** Wraps the listener that gets the loaded native ad. */
public class p5 {
    final NativeAdLoadedListener listener;

    public p5(NativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
