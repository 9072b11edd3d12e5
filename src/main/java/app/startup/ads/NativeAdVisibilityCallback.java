/*
 * Extends c_2 so that A() makes the given container visible; s(int) ignores its error code and
 * leaves the container's visibility as it was.
 */
package app.startup.ads;

import android.view.View;
import android.widget.LinearLayout;

import d.c.b.a.a.c_2;

public final class NativeAdVisibilityCallback extends c_2 {
    public final LinearLayout container;

    public NativeAdVisibilityCallback(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void A() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void s(int errorCode) {
    }
}
