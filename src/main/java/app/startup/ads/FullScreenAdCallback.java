/*
 * Reacts on behalf of a FullScreenAdLoader through its shared public fields. A, o and v each close
 * the wait dialog; A then calls e() on adLoader. o starts launchIntent and clears it, so the
 * intent starts only once.
 */
package app.startup.ads;

import android.app.Activity;

import d.c.b.a.a.c_2;
import d.c.b.a.a.m;

public class FullScreenAdCallback extends c_2 {
    public final FullScreenAdLoader loader;
    public final Activity activity;

    public FullScreenAdCallback(FullScreenAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void A() {
        loader.progressDialog.dismiss();
        loader.adLoader.e();
    }

    @Override
    public void o() {
        loader.progressDialog.dismiss();
        if (loader.launchIntent != null) {
            activity.startActivity(loader.launchIntent);
            loader.launchIntent = null;
        }
    }

    @Override
    public void v(m m) {
        loader.progressDialog.dismiss();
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
}
