/*
 * Runs once call parameters arrive: it picks a video source, configures the activity's shared peer
 * connection client and queues the signaling steps on that client's executor. Video comes from a
 * file named in the launch intent, then screen capture, then a camera, in that order of
 * preference. A failure is shown as an error while setup continues with no capturer. An initiator
 * then queues offer creation. Otherwise, the remote offer, answer creation and the room's ICE
 * candidates are queued in that order.
 */
package app.randomchat.call;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import app.randomchat.call.webrtc.AddIceCandidateRunnable;
import app.randomchat.call.webrtc.CallClient;
import app.randomchat.call.webrtc.CreateAnswerRunnable;
import app.randomchat.call.webrtc.CreateOfferRunnable;
import app.randomchat.call.webrtc.InitPeerConnectionRunnable;
import app.randomchat.call.webrtc.PeerConnectionClient;
import app.randomchat.call.webrtc.SetRemoteDescriptionRunnable;

import com.live.talkgirl.freechat.random.call.FinalActivity;
import com.live.talkgirl.freechat.random.call.R;

import java.io.IOException;
import java.util.List;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.FileVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

public class CreatePeerConnectionTask implements Runnable {
    public final FinalActivity activity;
    public final CallClient.CallParameters callParams;

    public CreatePeerConnectionTask(FinalActivity activity, CallClient.CallParameters callParams) {
        this.activity = activity;
        this.callParams = callParams;
    }

    // Creates the video capturer and the peer connection, then starts the offer/answer exchange.
    @Override
    public void run() {

        // Time since the activity stamped the call start; it is only logged.
        long delta = System.currentTimeMillis() - activity.callStartedTimeMs;
        // Stored on the activity first, because later steps read activity.callParameters, both
        // here and in other tasks such as SendSdpTask.
        activity.callParameters=callParams;
        String msg="Creating peer connection, delay=" + delta + "ms";
        Log.d("MTS_CallActivity", msg);

        PeerConnectionClient peerConnectionClient = activity.peerConnectionClient;
        EglBase.Context eglBaseContext = activity.rootEglBase.getEglBaseContext();
        FinalActivity.LocalRenderer localRenderer = activity.localRenderer;
        List<VideoRenderer.Callbacks> remoteRenderers = activity.remoteRenderers;
        VideoCapturer videoCapturer = null;
        // With video disabled, videoCapturer stays null and the connection is built without a
        // video source.
        if (activity.peerConnectionParameters.videoCallEnabled) {
            String videoFileAsCamera = activity.getIntent().getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA");
            if (videoFileAsCamera != null) {
                try {
                    videoCapturer = new FileVideoCapturer(videoFileAsCamera);
                } catch (IOException e) {
                    // On IOException the error is posted to the UI thread and videoCapturer stays
                    // null.
                    activity.runOnUiThread(new FinalActivity.ShowErrorRunnable(activity, "Failed to open video file for emulated camera"));

                }
            } else if (activity.screenCaptureEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Capture starts only if the user granted the projection request.
                if (FinalActivity.mediaProjectionResultCode == Activity.RESULT_OK) {
                    // The stored projection grant is handed to the capturer, and
                    // ProjectionStopCallback reports when the projection stops.
                    videoCapturer = new ScreenCapturerAndroid(FinalActivity.mediaProjectionResultData, new ProjectionStopCallback(activity));
                } else {
                    activity.runOnUiThread(new FinalActivity.ShowErrorRunnable(activity, "User didn't give permission to capture the screen."));
                }
            } else {
                CameraEnumerator enumerator = null;
                // Camera2 is used only when the device supports it and the intent does not turn it
                // off; that extra defaults to true.
                boolean useCamera2 = (Camera2Enumerator.isSupported(activity) && activity.getIntent().getBooleanExtra("org.appspot.apprtc.CAMERA2", true));

                if (!useCamera2) {
                    Logging.d("MTS_CallActivity", "Creating capturer using camera1 API.");
                    enumerator = new Camera1Enumerator(activity.getIntent().getBooleanExtra("org.appspot.apprtc.CAPTURETOTEXTURE", false));
                } else if (!activity.getIntent().getBooleanExtra("org.appspot.apprtc.CAPTURETOTEXTURE", false)) {
                    // Camera2 needs capture to texture here. That extra defaults to false, so a
                    // Camera2-capable device launched without either extra lands here, reports the
                    // error and gets no enumerator.
                    activity.reportError(activity.getString(R.string.camera2_texture_only_error));
                } else {
                    Logging.d("MTS_CallActivity", "Creating capturer using camera2 API.");
                    enumerator = new Camera2Enumerator(activity);
                }
                // A null enumerator means an error was already reported, so camera creation is
                // skipped.
                if (enumerator != null) {
                    videoCapturer = activity.createCameraCapturer(enumerator);

                    // A null result from createCameraCapturer is shown as a failure to open the
                    // camera.
                    if (videoCapturer == null) {
                        activity.runOnUiThread(new FinalActivity.ShowErrorRunnable(activity, "Failed to open camera"));

                    }
                }
            }



        }
        // This is the same object as callParams, read back through the activity after the
        // assignment above.
        CallClient.CallParameters parameters = activity.callParameters;
        if (peerConnectionClient.factory == null) {
            // Without a factory, only this error is logged and none of the client's fields are
            // set.
            Log.e("PCRTCClient", "Creating peer connection without initializing factory.");
        } else {
            peerConnectionClient.localRender = localRenderer;
            peerConnectionClient.remoteRenders = remoteRenderers;
            peerConnectionClient.videoCapturer = videoCapturer;
            peerConnectionClient.callParameters = parameters;
            // Queued before any offer or answer task on the same executor, so those tasks run
            // after initialisation if the executor keeps submission order.
            peerConnectionClient.executor.execute(new InitPeerConnectionRunnable(peerConnectionClient, eglBaseContext));
        }
        if (activity.callParameters.initiator) {
            Log.d("MTS_CallActivity", "Creating OFFER...");
            // Create offer. Offer SDP will be sent to answering client in
            // PeerConnectionEvents.onLocalDescription event.
            activity.peerConnectionClient.executor.execute(new CreateOfferRunnable(activity.peerConnectionClient));
        } else {
            // With no offer SDP, no description or answer is queued and only the room's candidates
            // are added.
            if (callParams.offerSdp != null) {
                // Create answer. Answer SDP will be sent to offering client in
                // PeerConnectionEvents.onLocalDescription event.
                activity.peerConnectionClient.executor.execute(new SetRemoteDescriptionRunnable(activity.peerConnectionClient, callParams.offerSdp));
                Log.d("MTS_CallActivity", "Creating ANSWER...");
                // Queued after the remote description, so the answer is built against the received
                // offer.
                activity.peerConnectionClient.executor.execute(new CreateAnswerRunnable(activity.peerConnectionClient));
            }
            if (callParams.iceCandidates != null) {
                // Add remote ICE candidates from room.
                for (IceCandidate iceCandidate : callParams.iceCandidates) {
                    // Each room candidate gets its own task, queued after the description and
                    // answer tasks.
                    activity.peerConnectionClient.executor.execute(new AddIceCandidateRunnable(activity.peerConnectionClient, iceCandidate));
                }
            }
        }

    }
}
