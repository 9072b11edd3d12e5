/*
 * Click handler that closes the given dialog; the activity argument is not kept.
 */
package app.randomchat.call;

import android.app.Dialog;
import android.view.View;

import com.live.talkgirl.freechat.random.call.Seconddd;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Seconddd activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismiss rather than cancel, so the dialog's cancel listener does not fire.
        dialog.dismiss();
    }
}
