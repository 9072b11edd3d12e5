/*
 * Home screen that shows a native ad, requests a fixed set of runtime permissions when any of them
 * is missing, and shows a notice dialog until a shared-preferences flag changes. Four image
 * buttons route the user onward. Start goes through FullScreenAdLoader toward Firsttt, rate opens
 * the store listing, share sends a text link through a chooser, and privacy fires a view intent.
 * Back closes the activities of this task's affinity instead of returning to the splash.
 */
package com.live.talkgirl.freechat.random.call;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import app.startup.ads.FullScreenAdLoader;
import app.startup.ads.NativeAdLoader;
import app.randomchat.call.NoticeClickListener;

import java.util.Arrays;

public class StartScreen extends AppCompatActivity {

     public ImageView start,rate,share,privacy;
     /**
      * Stays null when the stored notice value is anything other than "false".
      */
     public Dialog noticeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_screen);

        LinearLayout linNativeAds = findViewById(R.id.ad_view);
        new NativeAdLoader(this, linNativeAds);


        // The permission block runs only on API 21 and above. A check result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the request fires if any one of the thirteen
        // permissions is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!((ContextCompat.checkSelfPermission(this, "android.permission.INTERNET") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.SYSTEM_ALERT_WINDOW") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_NETWORK_STATE") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.CHANGE_NETWORK_STATE") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.CAPTURE_VIDEO_OUTPUT") == 0) &&
                    (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0))) {

                // Holds the same thirteen names as the check above, in a different order; both
                // request paths use request code 1.
                String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.SYSTEM_ALERT_WINDOW",
                                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                                "android.permission.CHANGE_NETWORK_STATE", "android.permission.MODIFY_AUDIO_SETTINGS",
                                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH",
                                "android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.ACCESS_NETWORK_STATE", "android.permission.CAPTURE_VIDEO_OUTPUT",
                                "android.permission.READ_EXTERNAL_STORAGE"};
                // Every entry is a non-empty literal, so this guard throws only if an empty or
                // null entry is added to the array.
                for (int i = 0; i < permissions.length; i++) {
                    if (TextUtils.isEmpty(permissions[i])) {
                        throw new IllegalArgumentException("Permission request for permissions " + Arrays.toString(permissions) + " must not contain null or empty values");
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23 and above, the framework shows the request and reports the outcome
                    // through the activity's permission-result callback under request code 1.
                    requestPermissions(permissions, 1);
                } else {
                    // Before API 23 the permission result is delivered on the main thread
                    new Handler(Looper.getMainLooper()).post(new c.i.b.a(permissions, this, 1));
                }
            }
        }


        SharedPreferences prefs = getSharedPreferences("sharedPreferences", MODE_PRIVATE);
        // The notice dialog appears only when the stored "notice" value equals "false", ignoring
        // case. This includes the first launch, when no value is stored and the default applies.
        String msg = prefs.getString("notice", "false");
        if (msg.equalsIgnoreCase("false")) {
            noticeDialog = new Dialog(this, R.style.Transparent);
            noticeDialog.setContentView(R.layout.mts_notice_lay);
            ImageView accept = noticeDialog.findViewById(R.id.accept);
            accept.setOnClickListener(new NoticeClickListener(this));
            // Avoids showing a dialog for an activity that is already being finished.
            if (!isFinishing()) {
                noticeDialog.show();
            }
        }

        start= findViewById(R.id.start);
        rate= findViewById(R.id.rate);
        share= findViewById(R.id.share);
        privacy= findViewById(R.id.privacy);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Intent is not started here; FullScreenAdLoader receives it together with the
                // activity.
                Intent start  = new Intent(StartScreen.this, Firsttt.class);
                new FullScreenAdLoader(StartScreen.this, start);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme is tried first. If no app handles it, the
                    // ActivityNotFoundException falls back to the web listing for the same
                    // package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + StartScreen.this.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    StartScreen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + StartScreen.this.getPackageName())));
                }
            }

        });


        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // Only plain text is shared: the store link built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+ StartScreen.this.getPackageName());
                StartScreen.this.startActivity(Intent.createChooser(share, "Share via"));
            }
        });


        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A missing handler for the view intent is caught and ignored, so the click
                    // then does nothing.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("")));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });



    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those beneath it in the task with the same
        // affinity, so back exits instead of returning to an earlier screen.
        finishAffinity();
    }

}
