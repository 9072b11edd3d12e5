// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import d.c.b.a.a.t;

/** Video options as the request carries them. */
public class r {
    public r(t videoOptions) {
    }
}
