/*
 * Volley error listener used with Splash: on any request failure it calls
 * splash.loadAdsFromDatabase() as the fallback and logs the error under the tag "Error=".
 */
package app.randomchat.call;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.live.talkgirl.freechat.random.call.Splash;

public class SplashErrorCallback implements Response.ErrorListener {
    public final Splash splash;

    public SplashErrorCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.splash.loadAdsFromDatabase();
        Log.d("Error=", String.valueOf(error));
    }
}
