/*
 * Handles a click on the start screen's notice: it closes screen.noticeDialog and stores "notice"
 * = "true" in the private "sharedPreferences" file, writing it synchronously with commit() before
 * onClick returns.
 */
package app.randomchat.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.live.talkgirl.freechat.random.call.StartScreen;

public class NoticeClickListener implements View.OnClickListener {
    public final StartScreen screen;

    public NoticeClickListener(StartScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.noticeDialog.dismiss();
        SharedPreferences.Editor editor = screen.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE).edit();
        editor.putString("notice", "true");
        editor.commit();
    }
}
