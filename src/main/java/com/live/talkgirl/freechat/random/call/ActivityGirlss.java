/*
 * Shows one profile picked by an index passed in the launching intent, with a native banner ad at
 * the top. The index selects both a drawable from girlImages and a string from the text_contenu
 * array, so the two lists must line up by position. The go-live button hands a BetActivity intent
 * to FullScreenAdLoader and does not start it here.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.startup.ads.FullScreenAdLoader;
import app.startup.ads.NativeBannerLoader;

/**
 * Screen for one profile: the launching intent picks which image and text to show, and "go live"
 * leads on to BetActivity.
 */
public class ActivityGirlss extends AppCompatActivity
 {

    public String[] scrollTexts;

    /**
     * Delegates to NativeBannerLoader and does not call super, so whether Back closes the screen
     * depends on handleBackPressed.
     */
    @Override
    public void onBackPressed() {

        NativeBannerLoader.handleBackPressed();
    }

    public TextView scrollTextView;
    public ImageView goLiveButton;
    public ImageView scrollImageView;
    /**
     * Four entries, so only indexes 0 to 3 are valid here.
     */
    public int[] girlImages = {
            R.drawable.girl1,
            R.drawable.girl2,
            R.drawable.girl3,
            R.drawable.girl4
    };
    public int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_girlss);

        LinearLayout adContainer = findViewById(R.id.ad_view);
        new NativeBannerLoader(this, adContainer);


        ImageView backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Resources resources = getResources();
        scrollTexts = resources.getStringArray(R.array.text_contenu);

        scrollTextView = findViewById(R.id.text_view_scroll);
        scrollImageView = findViewById(R.id.image_view_scroll);
        goLiveButton = findViewById(R.id.button_go_live);
        goLiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ActivityGirlss.this, BetActivity.class);
                new FullScreenAdLoader(ActivityGirlss.this, intent);
            }
        });

        // A missing "key" extra gives 0, the first profile. Any value outside 0..3, or past the
        // end of scrollTexts, makes the array reads below throw ArrayIndexOutOfBoundsException.
        this.currentIndex = getIntent().getIntExtra("key", 0);
        scrollImageView.setImageResource(girlImages[this.currentIndex]);
        scrollTextView.setText(scrollTexts[this.currentIndex]);


    }


}
