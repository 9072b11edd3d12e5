// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /** A placeholder: a solid blue block of the type's height with the word "Ad". */
    public static View render(Context context, NativeAd ad, Type type) {
        return Ad.placeholder(context, Color.rgb(66, 103, 178), type.heightDp);
    }
}
