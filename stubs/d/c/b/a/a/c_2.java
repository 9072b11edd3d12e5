// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

/**
 * Ad listener base; every callback is a no-op unless overridden. A() loaded, v(m) failed (hands
 * the error code on to s), F() opened, o() closed; g() and z() are never called by the stand-in.
 */
public abstract class c_2 {
    public void A() {
    }

    public void o() {
    }

    public void v(m error) {
        s(error.code);
    }

    public void F() {
    }

    public void g() {
    }

    public void z() {
    }

    public void s(int errorCode) {
    }
}
