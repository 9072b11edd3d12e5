// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

public class uj2 {
    public static final uj2 j = new uj2();

    public final kj2 b = new kj2();
}
