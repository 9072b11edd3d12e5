/*
 * Facebook interstitial listener for a FullScreenAdLoader, working only through the loader's
 * public fields. When the ad loads it closes the wait dialog and shows the ad. When the ad is
 * dismissed it starts the pending launchIntent once. On a load error it builds a replacement l for
 * AdConfig.admobInter and passes its outcome to FullScreenAdCallback. The remaining callbacks only
 * log.
 */
package app.startup.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import d.c.b.a.a.e_2;
import d.c.b.a.a.l;

public class FullScreenAdListener implements InterstitialAdListener {

    public final Activity activity;
    public final FullScreenAdLoader loader;

    public FullScreenAdListener(FullScreenAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        // Interstitial ad displayed callback
        Log.e("FullScreen", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Interstitial dismissed callback
        Log.e("FullScreen", "Interstitial ad dismissed.");
        // Checking for null and then clearing ensures the pending screen is launched at most once,
        // even though FullScreenAdCallback.o can also start it.
        if (loader.launchIntent != null) {
            activity.startActivity(loader.launchIntent);
            loader.launchIntent = null;
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Ad error callback
        Log.e("FullScreen", "Interstitial ad failed to load: " + adError.getErrorMessage());

        // Fall back to an AdMob interstitial
        loader.adLoader = new l(activity);
        // Calls c with AdConfig.admobInter, then a with a new e_2, then b with the callback. The
        // wait dialog is not closed here; it stays up until FullScreenAdCallback's A, o or v
        // dismisses it.
        loader.adLoader.c(AdConfig.admobInter);
        loader.adLoader.a(new e_2(new e_2.a()));
        loader.adLoader.b(new FullScreenAdCallback(loader, activity));
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("FullScreen", "Interstitial ad is loaded and ready to be displayed!");
        // The dialog is closed before show() so the non-cancelable wait indicator is gone by the
        // time the ad appears.
        loader.progressDialog.dismiss();
        // Show the ad
        loader.interstitialAd.show();
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Ad clicked callback
        Log.d("FullScreen", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // Ad impression logged callback
        Log.d("FullScreen", "Interstitial ad impression logged!");

    }
}
