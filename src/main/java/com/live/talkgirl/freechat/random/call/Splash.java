/*
 * Startup screen that fills static ad settings from a local SQLite table, asks a remote endpoint
 * for fresh configuration, initializes the Audience Network SDK and, after five seconds, opens
 * StartScreen and finishes itself. The database read runs synchronously on the main thread before
 * the network request is queued, so AdConfig already holds the stored values while the request is
 * pending. The response and the error go to SplashConfigCallback and SplashErrorCallback, which
 * both receive this activity. The timed hand-off runs on its own thread and does not wait for the
 * request.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.startup.ads.AdConfig;
import app.startup.ads.AdDatabaseHelper;
import app.randomchat.call.SplashConfigCallback;
import app.randomchat.call.SplashErrorCallback;

public class Splash extends AppCompatActivity {
    public static final int defaultIndex = 0;
    /**
     * Created in onCreate just before loadAdsFromDatabase, which reads the table through it.
     */
    public AdDatabaseHelper dbHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        dbHelper = new AdDatabaseHelper(this);
        loadAdsFromDatabase();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // The endpoint comes from the default shared preferences, falling back to a string
        // resource when the key was never stored.
        String adConfigUrl = PreferenceManager.getDefaultSharedPreferences(this).getString(
                getString(R.string.pref_ad_config_url_key), getString(R.string.pref_ad_config_url_default));
        // The package name is appended as a pkg query parameter to the POST URL.
        requestQueue.add(new StringRequest(Request.Method.POST, adConfigUrl + "?pkg=" + getPackageName(),
                new SplashConfigCallback(this),
                new SplashErrorCallback(this)));
        AudienceNetworkAds.initialize(this);

        new Thread() {
            @Override
            public void run() {
                try {
                    // The sleep fixes the splash length whether or not the config request has
                    // answered. An interrupt or any other exception in this block skips both the
                    // launch and the finish.
                    Thread.sleep(5000);
                    Intent intent = new Intent(getBaseContext(), StartScreen.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Copies columns 0 through 49 of each adview row into AdConfig's static fields by position, so
     * the table's column order must match this mapping exactly. With several rows the last row
     * wins, because each pass overwrites every field. With no rows, AdConfig keeps whatever values
     * it already held.
     */
    public final void loadAdsFromDatabase() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from adview", null);
        while (cursor.moveToNext()) {
            AdConfig.admobBanner = cursor.getString(0);
            AdConfig.admobInter = cursor.getString(1);
            AdConfig.admobBanner1 = cursor.getString(2);
            AdConfig.admobInter1 = cursor.getString(3);
            AdConfig.admobIntervid = cursor.getString(4);
            AdConfig.admobNative = cursor.getString(5);
            AdConfig.admobReward = cursor.getString(6);
            AdConfig.fbBanner = cursor.getString(7);
            AdConfig.fbInter = cursor.getString(8);
            AdConfig.fbBanner1 = cursor.getString(9);
            AdConfig.fbInter1 = cursor.getString(10);
            AdConfig.fbReward = cursor.getString(11);
            AdConfig.fbNative = cursor.getString(12);
            AdConfig.fbNativeBanner = cursor.getString(13);
            AdConfig.webLink = cursor.getString(14);
            AdConfig.startApp = cursor.getString(15);
            AdConfig.isUpdate = cursor.getString(16);
            AdConfig.console = cursor.getString(17);
            AdConfig.loaderSec = cursor.getString(18);
            AdConfig.admobInter2 = cursor.getString(19);
            AdConfig.admobInter3 = cursor.getString(20);
            AdConfig.admobInter4 = cursor.getString(21);
            AdConfig.admobBanner2 = cursor.getString(22);
            AdConfig.admobBanner3 = cursor.getString(23);
            AdConfig.admobBanner4 = cursor.getString(24);
            AdConfig.admobNative1 = cursor.getString(25);
            AdConfig.admobNative2 = cursor.getString(26);
            AdConfig.admobNative3 = cursor.getString(27);
            AdConfig.admobNative4 = cursor.getString(28);
            AdConfig.fbInter2 = cursor.getString(29);
            AdConfig.fbInter3 = cursor.getString(30);
            AdConfig.fbInter4 = cursor.getString(31);
            AdConfig.fbBanner2 = cursor.getString(32);
            AdConfig.fbBanner3 = cursor.getString(33);
            AdConfig.fbBanner4 = cursor.getString(34);
            AdConfig.fbNative1 = cursor.getString(35);
            AdConfig.fbNative2 = cursor.getString(36);
            AdConfig.fbNative3 = cursor.getString(37);
            AdConfig.fbNative4 = cursor.getString(38);
            AdConfig.admobCount = cursor.getString(39);
            AdConfig.fbCount = cursor.getString(40);
            AdConfig.showAds = cursor.getString(41);
            AdConfig.admobOpen = cursor.getString(42);
            AdConfig.admobIntervid1 = cursor.getString(43);
            AdConfig.admobReward1 = cursor.getString(44);
            AdConfig.fbIntervid1 = cursor.getString(45);
            AdConfig.fbNativeBanner1 = cursor.getString(46);
            AdConfig.fbReward1 = cursor.getString(47);
            AdConfig.link = cursor.getString(48);
            AdConfig.link1 = cursor.getString(49);
        }
        cursor.close();
    }
}
