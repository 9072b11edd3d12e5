package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SecondddTest {

    @Before
    public void setUp() {
        adIds("fb", "admob");
    }

    @Test
    public void liveChatOpensTalkActivityAndStartOpensGirlsss() {
        Seconddd menu = Robolectric.buildActivity(Seconddd.class).setup().get();
        menu.bnLiveChat.performClick();
        // waitForStart consumes the intent it finds, so the next check sees only the start caused
        // by the bnStart click.
        waitForStart(TalkActivity.class);
        menu.bnStart.performClick();
        waitForStart(Girlsss.class);
    }

    @Test
    public void backAsksWithAnAdAndOnlyYesLeaves() {
        Seconddd menu = Robolectric.buildActivity(Seconddd.class).setup().get();
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        LinearLayout ad = dialog.findViewById(R.id.ad_view);
        waitFor(() -> ad.getChildCount() == 1);
        dialog.findViewById(R.id.bt_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        // The dialog is looked up again after the second back press, because getLatestDialog
        // returns whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        assertTrue(menu.isFinishing());
    }
}
