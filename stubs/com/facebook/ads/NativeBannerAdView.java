// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120(120);

        final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /** A placeholder: a solid teal strip of the type's height with the word "Ad". */
    public static View render(Context context, NativeBannerAd ad, Type type) {
        return Ad.placeholder(context, Color.rgb(0, 121, 107), type.heightDp);
    }
}
