// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import android.content.Context;

public class yi2 {
    /** Turns a request into what ik2.V0 sends; the stand-in's request needs no change. */
    public static fm2 a(Context context, fm2 request) {
        return request;
    }
}
