package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstttTest {

    @Test
    public void genderSwapsImagesAndColoursAndANicknameLeadsOnToSeconddd() {
        adIds("fb", "admob");
        Firsttt form = Robolectric.buildActivity(Firsttt.class).setup().get();
        LinearLayout ad = form.findViewById(R.id.ad_view);
        waitFor(() -> ad.getChildCount() == 1);

        form.maleButton.performClick();
        assertEquals(R.drawable.male_selected, shadowOf(form.maleButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.female, shadowOf(form.femaleButton.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, form.maleLabel.getCurrentTextColor());
        form.femaleButton.performClick();
        assertEquals(R.drawable.female_selected, shadowOf(form.femaleButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.male, shadowOf(form.maleButton.getDrawable()).getCreatedFromResId());
        assertEquals(Color.BLACK, form.femaleLabel.getCurrentTextColor());
        assertEquals(form.getColor(R.color.grey_text), form.maleLabel.getCurrentTextColor());

        form.nextButton.performClick();
        assertEquals("Please Enter Name and date", ShadowToast.getTextOfLatestToast());
        // The condition is always true, so this only idles the main looper once. Anything the
        // refused click posted gets to run before the check that no screen was started.
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        form.nicknameInput.setText("Sam");
        form.nextButton.performClick();
        waitForStart(Seconddd.class);

        // Back on the form finishes it instead of returning to an earlier screen.
        form.onBackPressed();
        assertTrue(form.isFinishing());
    }
}
