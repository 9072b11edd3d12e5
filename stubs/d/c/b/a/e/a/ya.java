// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

/** Adapter creator; the stand-in needs no state. */
public class ya {
}
