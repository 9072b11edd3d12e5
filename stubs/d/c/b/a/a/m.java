// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

/** Load error. */
public class m {
    public final int code;

    public m(int code) {
        this.code = code;
    }
}
