package app.startup.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.live.talkgirl.freechat.random.call.R;

/**
 * Requests a Facebook native ad as soon as it is constructed. FacebookNativeAdListener renders it
 * into container and reads nativeAd from this object.
 */
public class NativeAdLoader {
    public NativeAd nativeAd;

    public NativeAdLoader(final Activity activity, final LinearLayout container) {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(activity, AdConfig.fbNative);
        // Registers the device named by the fbaddtestdevice string resource as a test device
        // before the load request is sent.
        AdSettings.addTestDevice(activity.getResources().getString(R.string.fbaddtestdevice));
        // Create listeners for the Native Ad
        NativeAdListener nativeAdListener = new FacebookNativeAdListener(this, activity, container);

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
}
