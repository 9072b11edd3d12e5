/*
 * Callback for the fallback native request: once the ad loads, it renders the ad against activity
 * and puts that view in container as its only child.
 */
package app.startup.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import d.c.b.a.a.LoadedNativeAd;
import d.c.b.a.a.NativeAdLoadedListener;

/**
 * Shows the AdMob native ad requested in FacebookNativeAdListener.onError in container,
 * replacing what it held.
 */
public class AdmobNativeAdListener implements NativeAdLoadedListener {
    /**
     * The same container the Facebook listener renders into, so the fallback ad takes the place of
     * the Facebook one.
     */
    public final LinearLayout container;
    public final Activity activity;

    public AdmobNativeAdListener(LinearLayout container, Activity activity) {
        this.container = container;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(LoadedNativeAd ad) {
        Log.d("NativeClass", "Admob native ad is loaded and ready to be displayed!");
        // Old children are removed before adding, so the container shows only this ad.
        View adView = ad.render(activity);
        container.removeAllViews();
        container.addView(adView);
    }
}
