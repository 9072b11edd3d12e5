/*
 * Click handler for an exit dialog: it closes the dialog and then finishes the activity together
 * with its affinity stack.
 */
package app.randomchat.call;

import android.app.Dialog;
import android.view.View;

import com.live.talkgirl.freechat.random.call.Seconddd;

public class ExitAppClickListener implements View.OnClickListener {
    public final Seconddd activity;
    public final Dialog dialog;

    public ExitAppClickListener(Seconddd activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // finishAffinity finishes this activity and every activity below it in the current task
        // that shares its affinity.
        activity.finishAffinity();
    }
}
