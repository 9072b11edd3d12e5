/*
 * Runs one video call. onCreate reads the room server URL, the room id and the video settings from
 * the intent. It then starts the call at once, or first asks for screen capture and starts the
 * call from onActivityResult. Signaling callbacks and peer connection callbacks arrive on other
 * threads, and each is passed to the UI thread, mostly as task objects that read and write this
 * activity's public fields. disconnect ends a started call: it closes both clients, releases the
 * views and finishes with RESULT_OK only when ICE connected and no error was shown.
 */
package com.live.talkgirl.freechat.random.call;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.randomchat.call.ClientAddIceCandidateTask;
import app.randomchat.call.ClientRemoveIceCandidatesTask;
import app.randomchat.call.CreatePeerConnectionTask;
import app.randomchat.call.IceConnectedTask;
import app.randomchat.call.IceDisconnectedTask;
import app.randomchat.call.PeerAddIceCandidateTask;
import app.randomchat.call.PeerRemoveIceCandidatesTask;
import app.randomchat.call.SendSdpTask;
import app.randomchat.call.webrtc.CallClient;
import app.randomchat.call.webrtc.CreateAnswerRunnable;
import app.randomchat.call.webrtc.HttpCallClient;
import app.randomchat.call.webrtc.PeerConnectionClient;
import app.randomchat.call.webrtc.SetRemoteDescriptionRunnable;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.CameraEnumerator;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;

/**
 * The call. Joins the room named by the intent on the call room server of its data URL, and hands
 * the signaling and peer connection events to the task classes on the UI thread. With screen
 * capture on, it first asks the user for the projection.
 */
public class FinalActivity extends AppCompatActivity
        implements CallClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents {
    public static final String TAG = "MTS_CallActivity";
    /**
     * Request code of the screen capture prompt; onActivityResult ignores results with any other
     * code.
     */
    public static final int CAPTURE_PERMISSION_REQUEST_CODE = 1;

    /** The answer to the screen capture request; -1 (RESULT_OK) when the user allowed it. */
    public static int mediaProjectionResultCode;
    /**
     * Set in onActivityResult just before startCall runs, whatever the user answered.
     */
    public static Intent mediaProjectionResultData;

    public PeerConnectionClient peerConnectionClient;
    public CallClient callClient;
    public CallClient.CallParameters callParameters;
    public PeerConnectionClient.PeerConnectionParameters peerConnectionParameters;
    public EglBase rootEglBase;
    /**
     * Only this object's target changes, through updateVideoView, so local frames are rerouted
     * without replacing the renderer itself.
     */
    public final LocalRenderer localRenderer = new LocalRenderer();
    public final List<VideoRenderer.Callbacks> remoteRenderers = new ArrayList<>();
    public SurfaceViewRenderer localView;
    public SurfaceViewRenderer remoteView;
    public TextView hudView;
    public Uri roomUri;
    public String roomId;
    public boolean screenCaptureEnabled;
    /**
     * Gates the HUD updates and, together with isError, decides the result that disconnect sets.
     */
    public boolean iceConnected;
    /**
     * Set by the first ShowErrorRunnable, so later errors open no second dialog.
     */
    public boolean isError;
    /**
     * Set in startCall; sinceCallStart measures every logged delay from it.
     */
    public long callStartedTimeMs;

    /** Passes the local video on to whichever view shows it (see updateVideoView). */
    public static class LocalRenderer implements VideoRenderer.Callbacks {
        /**
         * Both methods are synchronized, so setTarget waits for a frame in progress, and a frame
         * never goes to a target after it has been swapped out.
         */
        public VideoRenderer.Callbacks target;

        @Override
        public synchronized void renderFrame(VideoRenderer.I420Frame frame) {
            // The target is null after disconnect clears it.
            if (target == null) {
                Logging.d(TAG, "No view to show the local video: frame dropped.");
                return;
            }
            target.renderFrame(frame);
        }

        public synchronized void setTarget(VideoRenderer.Callbacks target) {
            this.target = target;
        }
    }

    /** Shows the first error of the call; OK ends the call. */
    public static class ShowErrorRunnable implements Runnable {
        public final FinalActivity activity;
        public final String description;

        public ShowErrorRunnable(FinalActivity activity, String description) {
            this.activity = activity;
            this.description = description;
        }

        @Override
        public void run() {
            Log.e(TAG, "Call error: " + description);
            // Only the first error of a call reaches the dialog; later errors are only logged
            // above.
            if (activity.isError) {
                return;
            }
            activity.isError = true;
            // No dialog is shown once the activity is finishing; the call is ended at once
            // instead.
            if (activity.isFinishing()) {
                activity.disconnect();
                return;
            }
            // The dialog is not cancelable, so OK is the only way out, and OK always ends the
            // call.
            new AlertDialog.Builder(activity)
                    .setTitle("Connection error")
                    .setMessage(description)
                    .setCancelable(false)
                    .setNeutralButton(android.R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                        activity.disconnect();
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        localView = findViewById(R.id.local_video_view);
        remoteView = findViewById(R.id.remote_video_view);
        hudView = findViewById(R.id.hud_view);

        Intent intent = getIntent();
        roomUri = intent.getData();
        roomId = intent.getStringExtra("org.appspot.apprtc.ROOMID");
        // Both the URL and the room id are required. Without them the activity finishes before any
        // view is initialized or any client is created, and the later disconnect from onDestroy
        // finds both clients null.
        if (roomUri == null || TextUtils.isEmpty(roomId)) {
            Log.e(TAG, "No room server URL or room id in the intent.");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // One EGL context is shared by both renderers; onDestroy releases it after disconnect has
        // released the views.
        rootEglBase = EglBase.create();
        localView.init(rootEglBase.getEglBaseContext());
        remoteView.init(rootEglBase.getEglBaseContext());
        localView.setZOrderMediaOverlay(true);
        localView.setMirror(true);
        remoteRenderers.add(remoteView);
        // The call starts with the local video in the large remoteView and localView hidden, until
        // updateVideoView(false) is called.
        updateVideoView(true);

        int width = intent.getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
        int height = intent.getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        int fps = intent.getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        // Zero or missing values fall back to defaults: with width, height and fps all 0, the call
        // asks for 1280 x 720 at 30 fps. The bitrate is passed through as given, 0 included.
        peerConnectionParameters = new PeerConnectionClient.PeerConnectionParameters(
                intent.getBooleanExtra("org.appspot.apprtc.VIDEO_CALL", true),
                width > 0 ? width : 1280, height > 0 ? height : 720, fps > 0 ? fps : 30,
                intent.getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0));
        hudView.setVisibility(intent.getBooleanExtra("org.appspot.apprtc.DISPLAY_HUD", false) ? View.VISIBLE : View.GONE);

        screenCaptureEnabled = intent.getBooleanExtra("org.appspot.apprtc.SCREENCAPTURE", false);
        // With screen capture on, the call waits for the user's answer; startCall then runs from
        // onActivityResult whether or not the user allowed it.
        if (screenCaptureEnabled) {
            MediaProjectionManager manager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
        } else {
            startCall();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
            mediaProjectionResultCode = resultCode;
            mediaProjectionResultData = data;
            startCall();
        }
    }

    /** Makes the peer connection client and joins the room; onConnectedToRoom goes on. */
    public void startCall() {
        // The delays logged later, for the remote description, the sent SDP and ICE connected, are
        // measured from here.
        callStartedTimeMs = System.currentTimeMillis();
        peerConnectionClient = new PeerConnectionClient(peerConnectionParameters, this);
        callClient = new HttpCallClient(this);
        Log.d(TAG, "Connecting to room " + roomId + " at " + roomUri);
        // Only the room join starts here; the peer connection is made later, after
        // onConnectedToRoom.
        callClient.connect(roomUri.toString(), roomId);
    }

    /** Returns a capturer for the first front camera, else for the first other camera, else null. */
    public VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        String[] deviceNames = enumerator.getDeviceNames();
        // Two passes run over the same names: first the front-facing cameras, then the rest. With
        // a back camera "0" and a front camera "1", the first pass returns the capturer for "1".
        // If that capturer is null, the second pass tries "0", and if that one is null too the
        // method returns null.
        for (boolean front : new boolean[] {true, false}) {
            for (String deviceName : deviceNames) {
                if (enumerator.isFrontFacing(deviceName) == front) {
                    Logging.d(TAG, "Creating camera capturer for " + deviceName);
                    VideoCapturer capturer = enumerator.createCapturer(deviceName);
                    if (capturer != null) {
                        return capturer;
                    }
                }
            }
        }
        return null;
    }

    /** With localFullScreen the local video fills the screen; otherwise it is the small view. */
    public void updateVideoView(boolean localFullScreen) {
        // While the local video is full screen it uses the large remoteView, so localView is
        // hidden rather than left blank.
        localRenderer.setTarget(localFullScreen ? remoteView : localView);
        localView.setVisibility(localFullScreen ? View.GONE : View.VISIBLE);
    }

    public void reportError(String description) {
        // Errors arrive on worker threads, so the dialog is built on the UI thread.
        runOnUiThread(new ShowErrorRunnable(this, description));
    }

    /** Leaves the room, closes the peer connection and finishes with the call's result. */
    public void disconnect() {
        // disconnect can run more than once, from the dialog's OK, from a channel close and from
        // onDestroy. The null checks allow this, and nulling callClient makes the room be left
        // only once.
        if (callClient != null) {
            callClient.disconnect();
            callClient = null;
        }
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
        }
        localRenderer.setTarget(null);
        localView.release();
        remoteView.release();
        // Example: a call that reached ICE connected and then ended because the other side left
        // gives RESULT_OK. A call that showed the error dialog gives RESULT_CANCELED, even if it
        // had connected.
        setResult(iceConnected && !isError ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        // onDestroy also runs after an earlier disconnect or after an early finish in onCreate;
        // rootEglBase is null only when onCreate finished before creating it.
        disconnect();
        if (rootEglBase != null) {
            rootEglBase.release();
        }
        super.onDestroy();
    }

    public long sinceCallStart() {
        return System.currentTimeMillis() - callStartedTimeMs;
    }

    // Signaling events, from the call client's threads.

    @Override
    public void onConnectedToRoom(CallClient.CallParameters params) {
        runOnUiThread(new CreatePeerConnectionTask(this, params));
    }

    @Override
    public void onRemoteDescription(SessionDescription sdp) {
        runOnUiThread(() -> {
            if (peerConnectionClient == null) {
                Log.e(TAG, "Remote description before the call started: dropped.");
                return;
            }
            Log.d(TAG, "Received remote " + sdp.type + ", delay=" + sinceCallStart() + "ms");
            // Both steps go to the peer connection's executor, and the answer is queued after the
            // remote offer. The initiator only applies the remote answer and creates nothing.
            peerConnectionClient.executor.execute(new SetRemoteDescriptionRunnable(peerConnectionClient, sdp));
            if (!callParameters.initiator) {
                peerConnectionClient.executor.execute(new CreateAnswerRunnable(peerConnectionClient));
            }
        });
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        runOnUiThread(new PeerAddIceCandidateTask(this, candidate));
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        runOnUiThread(new PeerRemoveIceCandidatesTask(this, candidates));
    }

    @Override
    public void onChannelClose() {
        runOnUiThread(() -> {
            Log.d(TAG, "The other side left the room.");
            // The remote side leaving ends this side too; the result then depends on whether ICE
            // had connected.
            disconnect();
        });
    }

    @Override
    public void onChannelError(String description) {
        reportError(description);
    }

    // Peer connection events, from the peer connection client's executor.

    @Override
    public void onLocalDescription(SessionDescription sdp) {
        runOnUiThread(new SendSdpTask(this, sdp, sinceCallStart()));
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        runOnUiThread(new ClientAddIceCandidateTask(this, candidate));
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        runOnUiThread(new ClientRemoveIceCandidatesTask(this, candidates));
    }

    @Override
    public void onIceConnected() {
        runOnUiThread(new IceConnectedTask(this, sinceCallStart()));
    }

    @Override
    public void onIceDisconnected() {
        runOnUiThread(new IceDisconnectedTask(this));
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        runOnUiThread(() -> {
            // The HUD is not updated after an error or before ICE connects; each report's text
            // becomes one line, and the lines are joined by newlines.
            if (!isError && iceConnected) {
                hudView.setText(TextUtils.join("\n", reports));
            }
        });
    }

    @Override
    public void onPeerConnectionError(String description) {
        reportError(description);
    }
}
