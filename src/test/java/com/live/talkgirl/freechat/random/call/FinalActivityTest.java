/*
 * Runs real FinalActivity instances against the stub room server at SERVER, and inspects their
 * peer connections through pc, which first lets the peer connection executor finish its queued
 * work. The tests cover a full call between two instances in one room, the screen capture request
 * holding back the call, the camera2 error path and the bitrate cap.
 */
package com.live.talkgirl.freechat.random.call;

import static com.live.talkgirl.freechat.random.call.TestSupport.SERVER;
import static com.live.talkgirl.freechat.random.call.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.randomchat.call.PeerAddIceCandidateTask;
import app.randomchat.call.webrtc.HttpCallClient;

import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SessionDescription;

/** Needs the stub servers on 127.0.0.1:8089 (stubs/stubserver/StubServer). */
@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    /** The intent BetActivity.connectToRoom builds, with the room server URL set to this machine. */
    static Intent callIntent(boolean camera2, boolean captureToTexture, boolean screenCapture, int bitrate) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalActivity.class);
        intent.setData(Uri.parse(SERVER + "/call"));
        // nanoTime makes each intent's room id unique, so calls from different tests do not meet
        // in one room on the stub server.
        intent.putExtra("org.appspot.apprtc.ROOMID", "Videocall_test" + System.nanoTime());
        intent.putExtra("org.appspot.apprtc.LOOPBACK", false);
        intent.putExtra("org.appspot.apprtc.VIDEO_CALL", true);
        intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", screenCapture);
        intent.putExtra("org.appspot.apprtc.CAMERA2", camera2);
        // Zero sizes and a zero fps make FinalActivity fall back to 1280 x 720 at 30 fps.
        intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
        intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        intent.putExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", bitrate);
        intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
        return intent;
    }

    static FinalActivity start(Intent intent) {
        return Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
    }

    /** Runs what is queued on the executor so far, then answers. */
    static void flush(ExecutorService executor) {
        try {
            // A failure or an interrupt while waiting fails the test as an AssertionError.
            executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The activity's peer connection, once the work queued for it so far is done. */
    static PeerConnection pc(FinalActivity activity) {
        // The client is null before startCall, as it is while the screen capture prompt is open.
        if (activity.peerConnectionClient == null) {
            return null;
        }
        flush(activity.peerConnectionClient.executor);
        return activity.peerConnectionClient.peerConnection;
    }

    static boolean offerMade(FinalActivity activity) {
        // pc is called twice here, and each call flushes again.
        return pc(activity) != null && pc(activity).localDescription != null;
    }

    @Test
    public void callConnectsThroughTheRoomServerAndEndsOnBothSides() throws Exception {
        Intent intent = callIntent(true, true, false, 0);
        FinalActivity first = start(intent);
        // The first instance joins alone; the wait is for its offer and at least one local
        // candidate.
        waitFor(() -> offerMade(first) && !pc(first).localCandidates.isEmpty());
        // Runs the UI tasks that send the offer and the candidates, then waits until the call
        // client's executor has posted them, so the second instance finds them in the room.
        shadowOf(Looper.getMainLooper()).idle();
        flush(((HttpCallClient) first.callClient).executor);

        // The same room id makes the second instance join the first one's room, as the one that is
        // not the initiator.
        FinalActivity second = start(new Intent(intent));
        waitFor(() -> first.iceConnected && second.iceConnected
                && pc(first).remoteCandidates.size() == 1 && pc(second).remoteCandidates.size() == 1);

        // The second one in got the offer and the candidate the first had already posted.
        assertTrue(first.callParameters.initiator);
        assertFalse(second.callParameters.initiator);
        assertEquals(pc(first).localDescription.description, second.callParameters.offerSdp.description);
        assertEquals(pc(first).localCandidates.get(0).sdp, second.callParameters.iceCandidates.get(0).sdp);
        // The answer and the second's candidate came back through polling.
        assertEquals(SessionDescription.Type.ANSWER, pc(first).remoteDescription.type);
        assertEquals(pc(second).localDescription.description, pc(first).remoteDescription.description);
        assertEquals(pc(second).localCandidates.get(0).sdp, pc(first).remoteCandidates.get(0).sdp);
        assertEquals(View.VISIBLE, first.localView.getVisibility());

        // One side leaving closes the other side's channel, so the first instance disconnects too;
        // its result is RESULT_OK because ICE connected without error.
        second.disconnect();
        assertTrue(second.isFinishing());
        waitFor(first::isFinishing);
        assertNull(first.callClient);
        assertNull(pc(first));
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
    }

    @Test
    public void candidateBeforeThePeerConnectionExistsIsDropped() throws Exception {
        FinalActivity activity = start(callIntent(true, true, true, 0));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNull(activity.peerConnectionClient);

        // The task runs directly on the test thread while there is no peer connection client, and
        // the client stays null afterwards.
        new PeerAddIceCandidateTask(activity,
                new IceCandidate("video", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host")).run();
        assertNull(activity.peerConnectionClient);

        // Granting the capture starts the call with the screen capturer, and the early candidate
        // is not kept.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        waitFor(() -> offerMade(activity));
        assertTrue(activity.peerConnectionClient.videoCapturer instanceof ScreenCapturerAndroid);
        assertTrue(pc(activity).remoteCandidates.isEmpty());
        activity.disconnect();
    }

    @Test
    public void camera2WithoutTextureIsReportedAndOkEndsTheCall() throws Exception {
        // camera2 on with capture to texture off is an error case: the dialog shows and no
        // capturer exists.
        FinalActivity activity = start(callIntent(true, false, false, 0));
        waitFor(() -> activity.isError);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.camera2_texture_only_error),
                shadowOf(dialog).getMessage().toString());
        assertNull(activity.peerConnectionClient.videoCapturer);

        // OK ends the call, and isError makes the result RESULT_CANCELED.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void bitrateCapIsSetOnlyWhenAboveZero() throws Exception {
        for (int kbps : new int[] {0, 500}) {
            FinalActivity activity = start(callIntent(true, true, false, kbps));
            waitFor(() -> offerMade(activity));
            // Runs SendSdpTask, which queues the cap, if any, after the offer.
            shadowOf(Looper.getMainLooper()).idle();
            // Example: 0 leaves maxBitrateBps null, and 500 kbps becomes 500000 bps.
            assertEquals(kbps > 0 ? Integer.valueOf(kbps * 1000) : null, pc(activity).maxBitrateBps);
            activity.disconnect();
        }
    }
}
