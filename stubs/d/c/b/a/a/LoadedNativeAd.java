// Plain stand-in for the Google Mobile Ads SDK, under the names the app's code calls, so that code runs.
package d.c.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A loaded native ad; its view is a placeholder: a solid green block with the word "Ad". */
public class LoadedNativeAd {
    public View render(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(46, 125, 50));
        view.setMinHeight((int) (300 * context.getResources().getDisplayMetrics().density));
        return view;
    }
}
