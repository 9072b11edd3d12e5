/*
 * Handles the start-call button. After a five-second on-screen countdown, it posts the user's
 * gender and the device's ANDROID_ID to a room-assignment URL with Volley. A JSON reply carrying
 * roomId makes sure CallStateSingleton exists, joins the room Videocall_ plus that id through
 * BetActivity.connectToRoom, and then backs out of the screen. A failed request closes the screen
 * only when no network is connected. State is shared through BetActivity fields such as timeView,
 * countDownTimer, deviceId, gender and roomId.
 */
package app.randomchat.call;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.randomchat.call.state.CallStateSingleton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.live.talkgirl.freechat.random.call.BetActivity;
import com.live.talkgirl.freechat.random.call.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class StartCallClickListener implements View.OnClickListener {

    public final BetActivity activity;

    public StartCallClickListener(BetActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.animationView.playAnimation();
        // Runs 5000 ms in total, with a tick every 1000 ms.
        activity.countDownTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4998 ms left shows "Starting in 4 Second."
                activity.timeView.setText("Starting in " + millisUntilFinished / 1000 + " Second.");
            }

            public void onFinish() {
                activity.timeView.setText("Connecting...");

                // A fresh request queue is built on each finish.
                RequestQueue requestQueue = Volley.newRequestQueue(activity.context);

                // The ANDROID_ID is kept in activity.deviceId and sent as deviceId.
                activity.deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The room URL comes from default shared preferences, falling back to the
                // pref_room_id_url_default string resource.
                String url = PreferenceManager.getDefaultSharedPreferences(activity).getString(
                        activity.getString(R.string.pref_room_id_url_key), activity.getString(R.string.pref_room_id_url_default));

                // A POST, so getParams supplies the form body.
                requestQueue.add(new StringRequest(Request.Method.POST, url, new ResponseListener(), new ErrorListener()) {
                    @Override
                    public Map<String, String> getParams() {
                        // Form body: gender and deviceId come from the activity, and emailId is
                        // always empty.
                        Map<String, String> parms = new HashMap<>();
                        parms.put("gender", activity.gender);
                        parms.put("deviceId", activity.deviceId);
                        parms.put("emailId", "");
                        return parms;
                    }
                });
            }

            public class ErrorListener implements Response.ErrorListener {

                @Override
                public void onErrorResponse(VolleyError error) {

                    ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    // Only when there is no active, connected network does it toast and go back;
                    // other failures are just logged.
                    if (!(ni != null && ni.isConnected())) {
                        Toast.makeText(activity.context, "Please Enable Internet", Toast.LENGTH_SHORT).show();
                        activity.onBackPressed();
                    }
                    Log.e("Error.Response", error.toString());
                }
            }

            public class ResponseListener implements Response.Listener<String> {

                @Override
                public void onResponse(String response) {
                    Log.e("Response", response);

                    try {
                        // A reply that is not valid JSON throws here and lands in the catch, so no
                        // room is joined and the screen stays open.
                        JSONObject obj = new JSONObject(response);
                        // Without roomId no room is joined, but the back press below still runs.
                        if (obj.has("roomId")) {
                            activity.roomId = obj.getString("roomId");

                            // getString throws if success is missing, which skips both the join
                            // and the back press.
                            final String success = obj.getString("success");

                            // For roomId "abc" the room name is "Videocall_abc".
                            String roomName = "Videocall_" + activity.roomId;

                            // The shared call state is created lazily, so one left from an earlier
                            // call is reused.
                            if (CallStateSingleton.instance == null) {
                                CallStateSingleton.instance = new CallStateSingleton();
                            }
                            BetActivity.connectToRoom(activity, roomName, false, false, false, 0);
                        }
                        activity.onBackPressed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The countdown begins only here; its ticks update the text and onFinish sends the
        // request.
        activity.countDownTimer.start();
    }
}
