// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

/** Ad request; built from an empty builder. */
public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
