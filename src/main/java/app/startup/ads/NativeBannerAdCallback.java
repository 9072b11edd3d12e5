package app.startup.ads;

import android.widget.LinearLayout;

import d.c.b.a.a.c_2;
import d.c.b.a.a.m;

/**
 * A() adds owner.adView to the container at full width and wrapped height; the other overrides do
 * nothing.
 */
public class NativeBannerAdCallback extends c_2 {
    public final NativeBannerLoader owner;
    public final LinearLayout container;

    public NativeBannerAdCallback(NativeBannerLoader owner, LinearLayout container) {
        this.owner = owner;
        this.container = container;
    }

    /**
     * Add the AdView to the view hierarchy
     */
    @Override
    public void A() {
        // Emptied again on every load, so a refreshed banner, still in the container, becomes its
        // only child once more instead of being added a second time.
        container.removeAllViews();
        container.addView(owner.adView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void F() {
    }

    @Override
    public void g() {
    }

    @Override
    public void z() {
    }

    @Override
    public void o() {
    }

    @Override
    public void v(m m) {
    }
}
