// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

/** Native ad options as the request carries them; the stand-in's ads ignore them. */
public class x2 {
    public x2(int version, boolean a, int unused, boolean c, int d, r videoOptions, boolean f, int b) {
    }
}
