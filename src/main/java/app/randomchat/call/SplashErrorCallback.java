package app.randomchat.call;

import android.util.Log;

import com.live.talkgirl.freechat.random.call.Splash;

/**
 * On a request error, Splash falls back to the ad configuration cached in the database.
 */
public class SplashErrorCallback implements d.b.b.p.a {
    public final Splash splash;

    public SplashErrorCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(d.b.b.t error) {
        this.splash.loadAdsFromDatabase();
        Log.d("Error=", String.valueOf(error));
    }
}
