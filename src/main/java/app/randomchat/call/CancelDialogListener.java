/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button index was clicked.
 */
package app.randomchat.call;

import android.content.DialogInterface;

import com.live.talkgirl.freechat.random.call.BetActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public CancelDialogListener(BetActivity activity){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
