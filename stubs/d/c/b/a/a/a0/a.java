// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a.a0;

import d.c.b.a.a.t;

/** Native ad options; only e (video options) comes from the builder, the rest keep defaults. */
public class a {
    public boolean a;
    public int b;
    public boolean c;
    public int d;
    public t e;
    public boolean f;

    a(a_2 builder) {
        e = builder.d;
    }

    public static class a_2 {
        public t d;

        public a a() {
            return new a(this);
        }
    }
}
