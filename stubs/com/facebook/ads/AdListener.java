// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

/** Callbacks shared by NativeAdListener and InterstitialAdListener. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
