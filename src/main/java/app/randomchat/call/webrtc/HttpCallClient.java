/*
 * Carries the signaling of one call over HTTP. connect queues a join, and every later send and the
 * final leave queue behind it on the same single-thread executor, so they reach the server in call
 * order and after the join has set clientId. A successful join reports the room and replays any
 * waiting messages, then starts a daemon poll thread that loops while inRoom. Messages from either
 * the join answer or a poll pass through handle, which turns them into SignalingEvents. disconnect
 * clears inRoom, queues the leave and shuts the executor down, after which sends are dropped.
 */
package app.randomchat.call.webrtc;

import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * CallClient over HTTP and JSON. Requests to ROOM_URL/join/ROOM, /message/ROOM/CLIENT and
 * /leave/ROOM/CLIENT go out one at a time, in order, on one background thread; a second thread
 * long-polls ROOM_URL/poll/ROOM/CLIENT for the other side's messages while in the room.
 */
public class HttpCallClient implements CallClient {
    public static final String TAG = "HttpRTCClient";

    public final SignalingEvents events;
    /**
     * One daemon thread, so queued requests run strictly one after another in submission order and
     * never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> daemon(r, TAG));
    public String roomUrl;
    public String roomId;
    /** Given by the server on join; read and written on the executor only. */
    public String clientId;
    /** True from a successful join until leaving or the other side leaving. */
    public volatile boolean inRoom;
    /** Set by disconnect: a join still under way reports nothing. */
    public volatile boolean left;

    public HttpCallClient(SignalingEvents events) {
        this.events = events;
    }

    /**
     * Shared with PeerConnectionClient: a named daemon thread does not hold up process exit.
     */
    static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public void connect(String roomUrl, String roomId) {
        // Trailing slashes are stripped so paths join with exactly one slash; for example a
        // roomUrl ending in "rooms//" ends in "rooms", and the join path becomes "rooms/join/ID".
        this.roomUrl = roomUrl.replaceAll("/+$", "");
        // Percent-encoded once here because the id is pasted into every request path; for example
        // a space becomes %20.
        this.roomId = Uri.encode(roomId);
        // Queued rather than run directly, so any send or leave queued later runs after the join.
        executor.execute(this::join);
    }

    void join() {
        try {
            JSONObject answer = request(roomUrl + "/join/" + roomId, "{}");
            // optString gives "" when result is missing, so such an answer also counts as a
            // failure; no room is entered and no poll starts.
            if (!"SUCCESS".equals(answer.optString("result"))) {
                events.onChannelError("Room response error: " + answer.optString("result"));
                return;
            }
            // getString throws JSONException when clientId is missing, which is reported below as
            // a connection error.
            clientId = answer.getString("clientId");
            JSONArray messages = answer.getJSONArray("messages");
            SessionDescription offerSdp = null;
            List<IceCandidate> iceCandidates = new ArrayList<>();
            List<JSONObject> others = new ArrayList<>();
            // Offers and candidates go into CallParameters; any other type is kept and handled
            // only after onConnectedToRoom, so the receiver learns of the room before those
            // events.
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                String type = message.getString("type");
                if (type.equals("offer")) {
                    offerSdp = new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp"));
                } else if (type.equals("candidate")) {
                    iceCandidates.add(toCandidate(message));
                } else {
                    others.add(message);
                }
            }
            Log.d(TAG, "Joined room " + roomId + " as " + clientId);
            // A disconnect during the join request suppresses the report. clientId is already set,
            // so the leave task that disconnect queued behind this one still reaches the server.
            if (left) {
                return;
            }
            // Set before reporting and before the poll thread starts, because poll exits at once
            // while inRoom is false.
            inRoom = true;
            events.onConnectedToRoom(new CallParameters(answer.getBoolean("initiator"), offerSdp, iceCandidates));
            for (JSONObject message : others) {
                handle(message);
            }
            String pollUrl = roomUrl + "/poll/" + roomId + "/" + clientId;
            // Each successful join starts a new daemon thread, polling with the clientId just
            // received.
            daemon(() -> poll(pollUrl), TAG + "-poll").start();
        } catch (IOException | JSONException e) {
            // A failed join, including HTTP errors and timeouts thrown by request, is reported
            // once and not retried.
            events.onChannelError("Room connection error: " + e.getMessage());
        }
    }

    void poll(String pollUrl) {
        try {
            // Each pass is one long-poll GET (null body); the loop ends when inRoom is cleared by
            // disconnect, by a bye message, or by an error here.
            while (inRoom) {
                JSONObject answer = request(pollUrl, null);
                // Rechecked after the blocking request: if disconnect ran meanwhile, the answer is
                // discarded without any event.
                if (!inRoom) {
                    return;
                }
                if (!"SUCCESS".equals(answer.optString("result"))) {
                    inRoom = false;
                    events.onChannelError("Room response error: " + answer.optString("result"));
                    return;
                }
                JSONArray messages = answer.getJSONArray("messages");
                // The inRoom test stops the rest of a batch from being handled once a bye has been
                // handled.
                for (int i = 0; i < messages.length() && inRoom; i++) {
                    handle(messages.getJSONObject(i));
                }
            }
        } catch (IOException | JSONException e) {
            // A failure after inRoom was cleared, such as one caused by leaving, is not reported.
            if (inRoom) {
                inRoom = false;
                events.onChannelError("Room connection error: " + e.getMessage());
            }
        }
    }

    void handle(JSONObject message) throws JSONException {
        String type = message.getString("type");
        Log.d(TAG, "Received " + type);
        // The type string doubles as the SDP type; for example "answer" yields Type.ANSWER through
        // fromCanonicalForm.
        if (type.equals("offer") || type.equals("answer")) {
            events.onRemoteDescription(new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(type), message.getString("sdp")));
        } else if (type.equals("candidate")) {
            events.onRemoteIceCandidate(toCandidate(message));
        } else if (type.equals("remove-candidates")) {
            JSONArray array = message.getJSONArray("candidates");
            // Each withdrawn candidate is parsed like a single one, and all of them are reported
            // in one call.
            IceCandidate[] candidates = new IceCandidate[array.length()];
            for (int i = 0; i < array.length(); i++) {
                candidates[i] = toCandidate(array.getJSONObject(i));
            }
            events.onRemoteIceCandidatesRemoved(candidates);
        } else if (type.equals("bye")) {
            // Cleared before the event so the poll loop stops after this message.
            inRoom = false;
            events.onChannelClose();
        } else {
            // Unknown types are logged and skipped, not reported as errors.
            Log.e(TAG, "Unexpected message: " + message);
        }
    }

    static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("sdpMid"), json.getInt("sdpMLineIndex"), json.getString("candidate"));
    }

    /**
     * Writes the same three keys that toCandidate reads, with the SDP line under "candidate", so a
     * candidate sent by one side parses on the other.
     */
    static Map<String, Object> toMap(IceCandidate candidate) {
        Map<String, Object> map = new HashMap<>();
        map.put("sdpMid", candidate.sdpMid);
        map.put("sdpMLineIndex", candidate.sdpMLineIndex);
        map.put("candidate", candidate.sdp);
        return map;
    }

    @Override
    public void sendOfferSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    @Override
    public void sendAnswerSdp(SessionDescription sdp) {
        sendSdp(sdp);
    }

    void sendSdp(SessionDescription sdp) {
        Map<String, Object> message = new HashMap<>();
        message.put("sdp", sdp.description);
        // The canonical form, such as "offer" or "answer", becomes the message type that handle
        // reads on the other side.
        send(sdp.type.canonicalForm(), message);
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate) {
        send("candidate", toMap(candidate));
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        // Each candidate becomes one JSON object in the same three-key form as a single candidate.
        JSONArray array = new JSONArray();
        for (IceCandidate candidate : candidates) {
            array.put(new JSONObject(toMap(candidate)));
        }
        Map<String, Object> message = new HashMap<>();
        message.put("candidates", array);
        send("remove-candidates", message);
    }

    /** Posts one message for the other side, after the join and any earlier message. */
    void send(String type, Map<String, Object> fields) {
        // Written into the caller's map, replacing any "type" entry it already had.
        fields.put("type", type);
        String message = new JSONObject(fields).toString();
        // After disconnect the executor would reject new tasks with RejectedExecutionException, so
        // the message is dropped and logged here instead.
        if (executor.isShutdown()) {
            Log.w(TAG, "Not in a room, dropped: " + message);
            return;
        }
        executor.execute(() -> {
            // Null here means the join failed or the leave already ran; a message queued after
            // connect always runs after join has had its turn.
            if (clientId == null) {
                Log.e(TAG, "Not in a room, dropped: " + message);
                return;
            }
            try {
                JSONObject answer = request(roomUrl + "/message/" + roomId + "/" + clientId, message);
                // A rejected or failed message is reported, but later messages are still sent.
                if (!"SUCCESS".equals(answer.optString("result"))) {
                    events.onChannelError("Room response error: " + answer.optString("result"));
                }
            } catch (IOException | JSONException e) {
                events.onChannelError("Room message error: " + e.getMessage());
            }
        });
    }

    @Override
    public void disconnect() {
        // Both flags are set before anything is queued, so a join still in flight and the poll
        // thread stop reporting at once.
        left = true;
        inRoom = false;
        // A second disconnect does nothing more.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(() -> {
            // No clientId means the join failed, so there is nothing to leave.
            if (clientId == null) {
                return;
            }
            try {
                request(roomUrl + "/leave/" + roomId + "/" + clientId, "{}");
                Log.d(TAG, "Left room " + roomId);
            } catch (IOException | JSONException e) {
                Log.e(TAG, "Leave error: " + e.getMessage());
            }
            clientId = null;
        });
        // shutdown still runs tasks already queued, including this leave, but refuses new ones.
        executor.shutdown();
    }

    /** POSTs body, or GETs when body is null, and reads the JSON answer. */
    static JSONObject request(String url, String body) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A 10 s connect timeout and a 30 s read timeout: a long-poll the server holds past 30
            // s throws an IOException, which ends the poll loop with an error.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);
            // With a null body the connection keeps its default GET method, which poll relies on.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // Any status other than 200 becomes an IOException naming the status and URL.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads until read returns -1, so the whole body is buffered before it is parsed.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            return new JSONObject(text.toString("UTF-8"));
        } finally {
            // Runs on every path, including thrown errors, so no connection is left open.
            connection.disconnect();
        }
    }
}
