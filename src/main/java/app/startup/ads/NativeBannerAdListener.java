/*
 * Facebook native-ad listener for a NativeBannerLoader. When the ad loads, it renders
 * owner.nativeBannerAd with the HEIGHT_120 template and makes that view the container's only
 * child. On a load error it replaces owner.adView with a new h for AdConfig.admobBanner, and
 * NativeBannerAdCallback later puts that view into the same container. The other callbacks only
 * log.
 */
package app.startup.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAdView;

import d.c.b.a.a.e_2;
import d.c.b.a.a.f_2;
import d.c.b.a.a.h;

public class NativeBannerAdListener implements NativeAdListener {
    public final NativeBannerLoader owner;
    public final LinearLayout container;
    public final Activity activity;

    public NativeBannerAdListener(NativeBannerLoader owner, LinearLayout container, Activity activity) {
        this.owner = owner;
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
        // Native ad finished downloading all assets
        Log.e("NativeBanner", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Native ad failed to load
        Log.e("NativeBanner", "Native ad failed to load: " + adError.getErrorMessage());

        // Fall back to an AdMob banner
        container.removeAllViews();
        // Stored on the owner rather than in a local variable because NativeBannerAdCallback reads
        // owner.adView when it adds the view. Size and unit id are set before a(...) is called,
        // and the listener is set last.
        owner.adView = new h(owner.activity);
        owner.adView.setAdSize(f_2.f);
        owner.adView.setAdUnitId(AdConfig.admobBanner);
        owner.adView.a(new e_2(new e_2.a()));
        owner.adView.setAdListener(new NativeBannerAdCallback(owner, container));
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.d("NativeBanner", "Native ad is loaded and ready to be displayed!");
        View adView = NativeBannerAdView.render(activity, owner.nativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
        // Cleared first so an earlier view, such as a fallback banner, does not stay beside the
        // newly rendered one.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Native ad clicked
        Log.d("NativeBanner", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // Native ad impression
        Log.d("NativeBanner", "Native ad impression logged!");
    }
}
