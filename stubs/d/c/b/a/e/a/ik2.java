// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import d.c.b.a.a.LoadedNativeAd;
import d.c.b.a.a.m;

/**
 * Native request builder, and (from Y3()) the loader itself. V0 answers later on the main looper:
 * a null or empty unit id gets the ad listener's v(m); any other id hands a LoadedNativeAd to the
 * loaded-listener, then calls the ad listener's A().
 */
public class ik2 {
    private final String unitId;
    private p5 loadedListener;
    private ri2 adListener;

    ik2(String unitId) {
        this.unitId = unitId;
    }

    public void Z4(p5 loadedListener) throws RemoteException {
        this.loadedListener = loadedListener;
    }

    public void l3(x2 options) throws RemoteException {
    }

    public void u0(ri2 adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public ik2 Y3() throws RemoteException {
        return this;
    }

    /**
     * Nothing is requested over the network, unlike the real SDK; each success hands over a newly
     * constructed LoadedNativeAd.
     */
    public void V0(fm2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                if (adListener != null) {
                    adListener.listener.v(new m(1));
                }
                return;
            }
            if (loadedListener != null) {
                loadedListener.listener.onNativeAdLoaded(new LoadedNativeAd());
            }
            if (adListener != null) {
                adListener.listener.A();
            }
        });
    }
}
