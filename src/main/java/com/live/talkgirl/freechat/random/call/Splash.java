package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import c.b.c.j;

import com.facebook.ads.AudienceNetworkAds;

import d.b.b.o;
import d.b.b.v.h;

import app.startup.ads.AdConfig;
import app.startup.ads.AdDatabaseHelper;
import app.randomchat.call.SplashConfigCallback;
import app.randomchat.call.SplashErrorCallback;

/**
 * Entry screen. It fills AdConfig from the local table, queues a remote config request, and opens
 * StartScreen after a fixed wait.
 */
public class Splash extends j {
    public static final int defaultIndex = 0;
    public AdDatabaseHelper dbHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView((int) R.layout.activity_splash);

        dbHelper = new AdDatabaseHelper(this);
        // This runs synchronously on the main thread before the remote request is queued, so
        // AdConfig holds the stored values first.
        loadAdsFromDatabase();

        o requestQueue = c.u.a.C(this);
        // request method 1 (POST)
        requestQueue.a(new h(1, "http://adserver.example/ads/ads.php?pkg=" + getPackageName(),
                new SplashConfigCallback(this),
                new SplashErrorCallback(this)));
        AudienceNetworkAds.initialize(this);

        // The 5000 ms wait runs on a plain background thread so onCreate returns at once.
        // StartScreen opens after about 5 s whether or not the config request has answered.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5000);
                    Intent ob = new Intent(getBaseContext(), StartScreen.class);
                    startActivity(ob);
                    finish();
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Reads columns 0..49 by index, so the adview table needs at least 50 columns. Every row
     * overwrites the same static fields, so with several rows the last one wins. With no rows,
     * AdConfig keeps whatever it already held.
     */
    public final void loadAdsFromDatabase() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from adview", null);
        while (cursor.moveToNext()) {
            AdConfig.column0 = cursor.getString(0);
            AdConfig.column1 = cursor.getString(1);
            AdConfig.column2 = cursor.getString(2);
            AdConfig.column3 = cursor.getString(3);
            AdConfig.column4 = cursor.getString(4);
            AdConfig.column5 = cursor.getString(5);
            AdConfig.column6 = cursor.getString(6);
            AdConfig.column7 = cursor.getString(7);
            AdConfig.column8 = cursor.getString(8);
            AdConfig.column9 = cursor.getString(9);
            AdConfig.column10 = cursor.getString(10);
            AdConfig.column11 = cursor.getString(11);
            AdConfig.column12 = cursor.getString(12);
            AdConfig.column13 = cursor.getString(13);
            AdConfig.column14 = cursor.getString(14);
            AdConfig.column15 = cursor.getString(15);
            AdConfig.column16 = cursor.getString(16);
            AdConfig.column17 = cursor.getString(17);
            AdConfig.column18 = cursor.getString(18);
            AdConfig.column19 = cursor.getString(19);
            AdConfig.column20 = cursor.getString(20);
            AdConfig.column21 = cursor.getString(21);
            AdConfig.column22 = cursor.getString(22);
            AdConfig.column23 = cursor.getString(23);
            AdConfig.column24 = cursor.getString(24);
            AdConfig.column25 = cursor.getString(25);
            AdConfig.column26 = cursor.getString(26);
            AdConfig.column27 = cursor.getString(27);
            AdConfig.column28 = cursor.getString(28);
            AdConfig.column29 = cursor.getString(29);
            AdConfig.column30 = cursor.getString(30);
            AdConfig.column31 = cursor.getString(31);
            AdConfig.column32 = cursor.getString(32);
            AdConfig.column33 = cursor.getString(33);
            AdConfig.column34 = cursor.getString(34);
            AdConfig.column35 = cursor.getString(35);
            AdConfig.column36 = cursor.getString(36);
            AdConfig.column37 = cursor.getString(37);
            AdConfig.column38 = cursor.getString(38);
            AdConfig.column39 = cursor.getString(39);
            AdConfig.column40 = cursor.getString(40);
            AdConfig.column41 = cursor.getString(41);
            AdConfig.column42 = cursor.getString(42);
            AdConfig.column43 = cursor.getString(43);
            AdConfig.column44 = cursor.getString(44);
            AdConfig.column45 = cursor.getString(45);
            AdConfig.column46 = cursor.getString(46);
            AdConfig.column47 = cursor.getString(47);
            AdConfig.column48 = cursor.getString(48);
            AdConfig.column49 = cursor.getString(49);
        }
    }
}
