/*
 * Checks ActivityGirlss for "key" 2: it shows girl3 and the entry at index 2 of text_contenu, its
 * go-live button leads to BetActivity, and its back button finishes it.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityGirlssTest {

    @Test
    public void showsTheProfileOfTheKeyGoesLiveAndBackLeaves() {
        adIds("fb", "admob");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGirlss.class).putExtra("key", 2);
        ActivityGirlss profile = Robolectric.buildActivity(ActivityGirlss.class, intent).setup().get();
        // Position 2 maps to the drawable girl3, while the text uses index 2 of the array
        // directly.
        assertEquals(R.drawable.girl3, shadowOf(profile.scrollImageView.getDrawable()).getCreatedFromResId());
        assertEquals(profile.getResources().getStringArray(R.array.text_contenu)[2], profile.scrollTextView.getText().toString());

        profile.goLiveButton.performClick();
        waitForStart(BetActivity.class);

        profile.findViewById(R.id.back_button).performClick();
        assertTrue(profile.isFinishing());
    }
}
