/*
 * Collects a nickname and a gender choice before moving on, with a native banner ad at the top.
 * The two gender buttons only swap their own images and label colours; the choice is not stored or
 * sent anywhere. Next accepts any non-empty nickname and hands a Seconddd intent to
 * FullScreenAdLoader; an empty nickname only shows a toast.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.startup.ads.FullScreenAdLoader;
import app.startup.ads.NativeBannerLoader;

public class Firsttt extends AppCompatActivity {

    public EditText nicknameInput;
    public TextView femaleLabel;
    public TextView maleLabel;
    public ImageView femaleButton;
    public ImageView maleButton;
    public ImageView nextButton;

    /**
     * Does not call super; whether Back leaves this screen depends on
     * NativeBannerLoader.handleBackPressed.
     */
    @Override
    public void onBackPressed() {
        NativeBannerLoader.handleBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_firsttt);

        LinearLayout adContainer = findViewById(R.id.ad_view);
        new NativeBannerLoader(this, adContainer);



        this.nicknameInput = findViewById(R.id.nickname);
        this.maleLabel = findViewById(R.id.tv_male);
        this.femaleLabel = findViewById(R.id.tv_female);
        this.maleButton = findViewById(R.id.male);
        // Selects male and resets the female button and label, so only one option looks selected
        // at a time.
        this.maleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Firsttt.this.maleButton.setImageResource(R.drawable.male_selected);
                Firsttt.this.maleLabel.setTextColor(Firsttt.this.getResources().getColor(R.color.black));
                Firsttt.this.femaleLabel.setTextColor(Firsttt.this.getResources().getColor(R.color.grey_text));
                Firsttt.this.femaleButton.setImageResource(R.drawable.female);

            }
        });

        // Assigned after the male listener is set, which is fine because that listener only reads
        // femaleButton when clicked, after onCreate has finished.
        this.femaleButton = findViewById(R.id.female);
        this.femaleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Firsttt.this.femaleButton.setImageResource(R.drawable.female_selected);
                Firsttt.this.maleLabel.setTextColor(Firsttt.this.getResources().getColor(R.color.grey_text));
                Firsttt.this.femaleLabel.setTextColor(Firsttt.this.getResources().getColor(R.color.black));
                Firsttt.this.maleButton.setImageResource(R.drawable.male);

            }
        });

        this.nextButton = findViewById(R.id.next);

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any single character counts, including a space, since the text is not trimmed.
                if (Firsttt.this.nicknameInput.getText().toString().length() >= 1) {
                    Intent intent = new Intent(Firsttt.this, Seconddd.class);
                    new FullScreenAdLoader(Firsttt.this, intent);
                    return;

                }
                // The message also mentions a date, but only the nickname is checked.
                Toast.makeText(Firsttt.this, "Please Enter Name and date", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
