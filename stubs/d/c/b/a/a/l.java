// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Interstitial. a(request) answers later on the main looper to the listener set by then: a null
 * or empty unit id gets v(m), any other id gets A(). e() shows it: F(), then o().
 */
public class l {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String unitId;
    private c_2 listener;

    public l(Context context) {
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    /**
     * Fetches nothing; the real SDK requests the ad over the network, while here the unit id alone
     * decides the outcome.
     */
    public void a(e_2 request) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId == null || unitId.isEmpty()) {
                listener.v(new m(1));
            } else {
                listener.A();
            }
        });
    }

    public void e() {
        main.post(() -> {
            if (listener != null) {
                listener.F();
            }
        });
        main.post(() -> {
            if (listener != null) {
                listener.o();
            }
        });
    }
}
