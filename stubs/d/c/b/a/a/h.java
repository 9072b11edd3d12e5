// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Banner view, a placeholder: a solid orange strip with the word "Ad". a(request) answers later
 * on the main looper to the listener set by then: a null or empty unit id gets v(m), any other
 * id gets A().
 */
public class h extends TextView {
    private String unitId;
    private c_2 listener;

    public h(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(230, 81, 0));
    }

    public void setAdSize(f_2 size) {
        // The width of the size is ignored here, while the SDK sizes the banner by both width and
        // height.
        setMinHeight((int) (size.heightDp * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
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
}
