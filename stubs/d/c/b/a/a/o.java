// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

import android.content.Context;

public class o {
    /** Initialize: nothing to set up in the stand-in. */
    public static void l(Context context, String appId) {
    }

    /** Null check: throws NullPointerException with message when value is null. */
    public static <T> T g(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
