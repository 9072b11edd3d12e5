// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import d.c.b.a.a.c_2;

/** Wraps an ad listener. */
public class ri2 {
    final c_2 listener;

    public ri2(c_2 listener) {
        this.listener = listener;
    }
}
