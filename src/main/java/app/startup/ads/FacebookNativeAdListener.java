/*
 * Listener for one Facebook native ad bound to a container. On load it renders owner.nativeAd in
 * the fixed HEIGHT_300 layout and makes that view the container's only child. On error it builds a
 * second native request on the spot from AdConfig.admobNative: an AdmobNativeAdListener and a
 * NativeAdVisibilityCallback for the same container are attached to a builder, a loader is built
 * from it, and one request is sent. The other callbacks only log.
 */
package app.startup.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import d.c.b.a.a.o;
import d.c.b.a.a.t;
import d.c.b.a.e.a.em2;
import d.c.b.a.e.a.fm2;
import d.c.b.a.e.a.ik2;
import d.c.b.a.e.a.kj2;
import d.c.b.a.e.a.p5;
import d.c.b.a.e.a.pj2;
import d.c.b.a.e.a.r;
import d.c.b.a.e.a.ri2;
import d.c.b.a.e.a.uj2;
import d.c.b.a.e.a.x2;
import d.c.b.a.e.a.ya;
import d.c.b.a.e.a.yi2;

/**
 * Renders a Facebook native ad into container. On a Facebook failure it builds and runs a native
 * request from AdConfig.admobNative, with AdmobNativeAdListener handling the loaded ad.
 */
public class FacebookNativeAdListener implements NativeAdListener {
    /**
     * nativeAd is read from owner at load time, so owner must still hold the ad this listener was
     * registered on.
     */
    public final NativeAdLoader owner;
    public final Activity activity;
    public final LinearLayout container;

    public FacebookNativeAdListener(NativeAdLoader owner, Activity activity, LinearLayout container) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
        // Native ad finished downloading all assets
        Log.e("NativeClass", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, AdError adError) {
        // Native ad failed to load
        //---------------------------------------------------------------Admob native ad------------------------------------------------------------------------//
        Log.e("NativeClass", "Native ad failed to load: " + adError.getErrorMessage());
        o.g(activity, "context cannot be null");
        kj2 adClientFactory = uj2.j.b;
        ya adapterCreator = new ya();
        // The builder is created from AdConfig.admobNative, so that field must already be loaded
        // when a Facebook failure arrives.
        ik2 adLoaderBuilder = (ik2) new pj2(adClientFactory, activity, AdConfig.admobNative, adapterCreator).b(activity, false);
        // Built with the same container and activity, so the fallback view lands where the
        // Facebook view would have.
        AdmobNativeAdListener nativeAdLoadedListener = new AdmobNativeAdListener(container, activity);
        try {
            // Each builder step catches RemoteException on its own, so a failing step is logged
            // and the remaining steps still run.
            adLoaderBuilder.Z4(new p5(nativeAdLoadedListener));
        } catch (RemoteException e2) {
            c.u.a.X1("Failed to add google native ad listener", e2);
        }
        // A request config with one flag set is wrapped into the native options; x2 below copies
        // fields from those options.
        t.a newBuilder = new t.a();
        newBuilder.a = true;
        t requestConfig = new t(newBuilder, null);
        d.c.b.a.a.a0.a.a_2 optionsBuilder = new d.c.b.a.a.a0.a.a_2();
        optionsBuilder.d = requestConfig;
        d.c.b.a.a.a0.a nativeAdOptions = optionsBuilder.a();
        try {
            // When the options carry no e value, x2 receives null instead of an r wrapping it.
            t videoOptions = nativeAdOptions.e;
            adLoaderBuilder.l3(new x2(4, nativeAdOptions.a, -1, nativeAdOptions.c, nativeAdOptions.d,
                    videoOptions != null ? new r(videoOptions) : null, nativeAdOptions.f, nativeAdOptions.b));
        } catch (RemoteException e2) {
            c.u.a.X1("Failed to specify native ad options", e2);
        }
        // NativeAdVisibilityCallback makes container visible, so the container does not need to be
        // visible before this request.
        NativeAdVisibilityCallback nativeAdVisibilityCallback = new NativeAdVisibilityCallback(container);
        try {
            adLoaderBuilder.u0(new ri2(nativeAdVisibilityCallback));
        } catch (RemoteException e3) {
            c.u.a.X1("Failed to set AdListener.", e3);
        }
        d.c.b.a.a.d_2 adLoader = null;
        try {
            // Built only after the listener, options and visibility callback have been attached to
            // adLoaderBuilder.
            adLoader = new d.c.b.a.a.d_2(activity, adLoaderBuilder.Y3());
        } catch (RemoteException e4) {
            c.u.a.U1("Failed to build AdLoader.", e4);
        }
        em2 requestBuilder = new em2();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        fm2 adRequest = new fm2(requestBuilder);
        try {
            // The request goes out through the built loader; a RemoteException here is only logged
            // and not retried, so this listener leaves the container unchanged.
            adLoader.b.V0(yi2.a(adLoader.a_4, adRequest));
        } catch (RemoteException e5) {
            c.u.a.U1("Failed to load ad.", e5);
        }
    }

    /**
     * Each load replaces the container's content, so a second load on the same listener swaps the
     * view rather than stacking a new one.
     */
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.d("NativeClass", "Native ad is loaded and ready to be displayed!");
        // Old children are removed before adding, so the container shows only this HEIGHT_300
        // rendering.
        View adView = NativeAdView.render(activity, owner.nativeAd, NativeAdView.Type.HEIGHT_300);
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        // Native ad clicked
        Log.d("NativeClass", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // Native ad impression
        Log.d("NativeClass", "Native ad impression logged!");
    }
}
