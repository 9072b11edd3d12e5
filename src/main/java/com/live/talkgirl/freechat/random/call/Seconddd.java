/*
 * Fullscreen menu screen with a native ad and two image buttons. Each button builds an Intent for
 * the next screen and hands it to FullScreenAdLoader instead of starting it directly. Pressing
 * back does not leave at once: it opens an exit dialog with its own native ad. The dialog's yes
 * and no labels get listeners that receive both the activity and the dialog.
 */
package com.live.talkgirl.freechat.random.call;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.startup.ads.FullScreenAdLoader;
import app.startup.ads.NativeAdLoader;
import app.randomchat.call.DismissDialogClickListener;
import app.randomchat.call.ExitAppClickListener;

public class Seconddd extends AppCompatActivity {
    /**
     * Holds the Intent built by the most recent button click; each click overwrites it before
     * passing it to the loader.
     */
    public Intent cIntent;
    public ImageView bnLiveChat,bnStart;

    @Override
    public void onBackPressed() {
        // A new Dialog is built on every back press, so each press creates its own dialog and its
        // own ad load. The default back handling is not run here, so back alone does not close the
        // activity.
        Dialog dialog = new Dialog(this, R.style.creativeTheme);
        dialog.setContentView(R.layout.exit);
        dialog.setCancelable(true);

        LinearLayout linNativeAds = dialog.findViewById(R.id.ad_view);
        new NativeAdLoader(this, linNativeAds);

        TextView yesButton = dialog.findViewById(R.id.bt_yes);
        yesButton.setOnClickListener(new ExitAppClickListener(this, dialog));

        TextView noButton = dialog.findViewById(R.id.bt_no);
        noButton.setOnClickListener(new DismissDialogClickListener(this, dialog));

        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_seconddd);


        LinearLayout linNativeAds = findViewById(R.id.ad_view);
        new NativeAdLoader(this, linNativeAds);


        bnLiveChat=findViewById(R.id.btnlivechat);
        bnStart=findViewById(R.id.btnstart);


        bnLiveChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cIntent = new Intent(Seconddd.this,TalkActivity.class);

                new FullScreenAdLoader(Seconddd.this, cIntent);
            }
        });


        bnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cIntent = new Intent(Seconddd.this,Girlsss.class);

                new FullScreenAdLoader(Seconddd.this, cIntent);
            }
        });

    }




}
