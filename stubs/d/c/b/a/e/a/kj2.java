// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

/** Client factory; the stand-in needs no state. */
public class kj2 {
}
