// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

import android.content.Context;

import d.c.b.a.e.a.ik2;

/** Ad loader: the context and the built native request. */
public class d_2 {
    public final Context a_4;
    public final ik2 b;

    public d_2(Context context, ik2 loader) {
        this.a_4 = context;
        this.b = loader;
    }
}
