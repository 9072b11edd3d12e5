/*
 * Checks the TalkActivity chat. The key extra picks the profile that is shown. Send refuses an
 * empty message; otherwise it adds the outgoing message, shows the typing image and disables send
 * until the reply arrives three seconds later. Replies follow outputs in order and then repeat the
 * last entry. Share sends a JPEG screenshot through the FileProvider. Delays are driven by idling
 * the main looper for set durations rather than by waiting.
 */
package com.live.talkgirl.freechat.random.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.randomchat.call.ChatMessage;

import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest {

    /**
     * Starts TalkActivity with the given key extra, which selects the profile; for example, key 3
     * shows Farah.
     */
    private TalkActivity open(int key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalkActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(TalkActivity.class, intent).setup().get();
    }

    @Test
    public void sendShowsTheMessageThenTheReplyThreeSecondsLater() {
        TalkActivity talk = open(3);
        assertEquals("Farah", ((TextView) talk.findViewById(R.id.textView_profil)).getText().toString());

        talk.button_send.performClick();
        assertEquals("Enter Message!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, talk.messageAdapter.getCount());

        talk.editText_message.setText("hello");
        talk.button_send.performClick();
        assertEquals(1, talk.messageAdapter.getCount());
        assertTrue(((ChatMessage) talk.messageAdapter.getItem(0)).outgoing);
        assertEquals(View.VISIBLE, talk.imageView_typing.getVisibility());
        assertFalse(talk.button_send.isEnabled());

        // 2900 ms followed by 100 ms brackets the delay: there is no reply at 2.9 s, and the reply
        // is there at exactly 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(1, talk.messageAdapter.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ChatMessage reply = (ChatMessage) talk.messageAdapter.getItem(1);
        assertFalse(reply.outgoing);
        assertEquals("Hyy", reply.text);
        assertTrue(talk.button_send.isEnabled());
        assertEquals(View.INVISIBLE, talk.imageView_typing.getVisibility());
        // The list moves its selection onto the reply at position 1.
        assertEquals(1, talk.listView_talking.getSelectedItemPosition());

        talk.button_send.performClick();
        // The count stays at 2, the message and its reply. The box was therefore cleared after
        // sending, and this empty send adds nothing.
        assertEquals(2, talk.messageAdapter.getCount());
    }

    @Test
    public void repliesFollowTheOutputsInOrderThenRepeatTheLast() {
        TalkActivity talk = open(0);
        // Messages sit at even positions and replies at odd ones, so reply i is item 2i+1. Round i
        // expects outputs[i] until the array runs out, then its last entry. For example, with five
        // outputs, rounds 5 to 7 all expect outputs[4].
        for (int i = 0; i < 8; i++) {
            talk.editText_message.setText("message " + i);
            talk.button_send.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String expected = talk.outputs[Math.min(i, talk.outputs.length - 1)];
            assertEquals(expected, ((ChatMessage) talk.messageAdapter.getItem(2 * i + 1)).text);
        }
    }

    @Test
    public void shareSendsTheScreenshotAsAJpegThroughTheFileProvider() throws Exception {
        TalkActivity talk = open(0);
        talk.findViewById(R.id.share_ss).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(talk.getPackageName() + ".provider", stream.getAuthority());
        try (InputStream jpeg = talk.getContentResolver().openInputStream(stream)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the first two bytes show that the
            // provider serves a JPEG.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }
    }
}
