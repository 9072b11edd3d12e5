// Plain stand-in for a library log helper (called by the Google Mobile Ads fallback code), under the name the app's code calls, so that code runs.
package c.u;

import android.util.Log;

/** Logging helpers. */
public class a {
    public static void X1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void U1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
