package app.startup.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import d.c.b.a.a.h;

/**
 * Starts a Facebook native banner request for container as soon as it is constructed.
 * NativeBannerAdListener handles the result and reads nativeBannerAd and adView from this object.
 */
public class NativeBannerLoader {
    public final Activity activity;
    public com.facebook.ads.NativeBannerAd nativeBannerAd;
    public h adView;

    public NativeBannerLoader(Activity activity, LinearLayout container) {
        this.activity = activity;
        nativeBannerAd = new com.facebook.ads.NativeBannerAd(activity, AdConfig.fbNativeBanner);
        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeBannerAdListener(NativeBannerLoader.this, container, activity);
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
