// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

/** Hears the native ad that a native ad request loaded. */
public interface NativeAdLoadedListener {
    void onNativeAdLoaded(LoadedNativeAd ad);
}
