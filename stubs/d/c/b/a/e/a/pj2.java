// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import android.content.Context;

/** Makes the native request builder for one unit id. */
public class pj2 {
    private final String unitId;

    public pj2(kj2 clientFactory, Context context, String unitId, ya adapterCreator) {
        this.unitId = unitId;
    }

    public ik2 b(Context context, boolean unused) {
        return new ik2(unitId);
    }
}
