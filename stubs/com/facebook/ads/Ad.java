// Plain stand-in for the Facebook Audience Network SDK, so the app's code runs without it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of every ad. loadAd answers later on the main looper: a null or empty placement id gets
 * onError, any other id gets onAdLoaded.
 */
public abstract class Ad {
    final String placementId;
    AdListener listener;

    Ad(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Unlike the SDK, no request is made: the answer depends only on whether the id is empty, so
     * no other kind of load failure ever occurs.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /** A solid block of the colour and height with the word "Ad", in place of a rendered ad. */
    static View placeholder(Context context, int color, int heightDp) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setMinHeight((int) (heightDp * context.getResources().getDisplayMetrics().density));
        return view;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Builder and config in one: withAdListener(l).build(). */
    public static class LoadConfig {
        AdListener listener;

        public LoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
