/*
 * Shows a blocking wait dialog and requests a Facebook interstitial for AdConfig.fbInter, then
 * leaves showing it to FullScreenAdListener. Its public fields are the state that the listener and
 * FullScreenAdCallback share: the dialog to close, the ads to show, and launchIntent, which starts
 * after the ad and is then cleared.
 */
package app.startup.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import d.c.b.a.a.l;

public class FullScreenAdLoader {
    public InterstitialAd interstitialAd;
    public l adLoader;
    public Intent launchIntent;
    public ProgressDialog progressDialog;

    public FullScreenAdLoader(Activity activity, Intent launchIntent) {
        this.launchIntent = launchIntent;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait");
        progressDialog.setIndeterminate(true);
        // Back cannot close the dialog, so only the ad callbacks dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(activity, AdConfig.fbInter);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new FullScreenAdListener(this, activity);
        // Load a new interstitial ad
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());

    }
}
