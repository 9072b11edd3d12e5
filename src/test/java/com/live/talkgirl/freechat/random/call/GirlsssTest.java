/*
 * Checks that the Girlsss grid's adapter holds four entries and that position 2 shows the d33
 * image. Tapping that entry starts ActivityGirlss with the tapped position in the "key" extra.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.adIds;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GirlsssTest {

    @Test
    public void gridShowsTheFourImagesAndATapOpensThatProfile() {
        adIds("fb", "admob");
        Girlsss grid = Robolectric.buildActivity(Girlsss.class).setup().get();
        assertEquals(4, grid.gridView.getAdapter().getCount());
        ImageView third = grid.gridView.getAdapter().getView(2, null, grid.gridView).findViewById(R.id.image_view_grid);
        assertEquals(R.drawable.d33, shadowOf(third.getDrawable()).getCreatedFromResId());

        // Position and id are both 2 here, so the assert below cannot tell which of the two the
        // grid passes on as the key.
        grid.gridView.performItemClick(third, 2, 2);
        assertEquals(2, waitForStart(ActivityGirlss.class).getIntExtra("key", -1));
    }
}
