// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

/** Video options, built from t.a. */
public class t {
    public t(a builder, Object unused) {
    }

    public static class a {
        public boolean a;
    }
}
