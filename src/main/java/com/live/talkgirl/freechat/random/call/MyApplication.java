package com.live.talkgirl.freechat.random.call;

import android.content.Context;

import c.p.e_2;
import c.p.f_2;

import d.c.b.a.a.o;

public class MyApplication extends f_2 {

    public void onCreate() {
        super.onCreate();
        // The static context is set only once. The first non-null value is kept for the life of
        // the process.
        if (appContext == null) {
            appContext = this;
        }
        e_2.e(this);

        o.l(this, "YOUR_ADMOB_APP_ID");

    }


    public static Context appContext;

}
