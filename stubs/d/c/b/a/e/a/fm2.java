// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

/** Request built from em2. */
public class fm2 {
    public fm2(em2 builder) {
    }
}
