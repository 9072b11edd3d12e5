package app.startup.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import d.c.b.a.a.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a Facebook native banner request for container as soon as it is constructed.
 * NativeBannerAdListener handles the result and reads nativeBannerAd and adView from this object.
 */
public class NativeBannerLoader {
    public final Activity activity;
    public NativeBannerAd nativeBannerAd;
    public h adView;
    /** Every loader made, oldest first; back finishes the screen of the newest one still open. */
    public static final List<NativeBannerLoader> loaders = new ArrayList<>();

    public NativeBannerLoader(Activity activity, LinearLayout container) {
        this.activity = activity;
        loaders.add(this);
        nativeBannerAd = new NativeBannerAd(activity, AdConfig.fbNativeBanner);
        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new NativeBannerAdListener(this, container, activity);
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    public static void handleBackPressed() {
        // Loaders of screens that have closed already are dropped, so back leaves the open screen
        // that made the newest loader.
        while (!loaders.isEmpty()) {
            Activity newest = loaders.remove(loaders.size() - 1).activity;
            if (!newest.isFinishing()) {
                newest.finish();
                return;
            }
        }
    }
}
