// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Nothing to set up in the stand-in. */
    public static void initialize(Context context) {
    }
}
