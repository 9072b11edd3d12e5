/*
 * On create, keeps the first instance in the static appContext and installs MultiDex, then passes
 * itself and a fixed string to o.l.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import d.c.b.a.a.o;

public class MyApplication extends MultiDexApplication {

    public void onCreate() {
        super.onCreate();
        if (appContext == null) {
            appContext = this;
        }
        MultiDex.install(this);

        o.l(this, "YOUR_ADMOB_APP_ID");

    }


    public static Context appContext;

}
