/*
 * Shows a full-screen grid of images from ImageGridAdapter. Tapping a cell builds an intent for
 * ActivityGirlss that carries the cell's position under "key", and hands that intent to
 * FullScreenAdLoader, which then starts it.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import app.randomchat.call.ImageGridAdapter;
import app.startup.ads.FullScreenAdLoader;

/**
 * Grid of the profile images. A tap opens ActivityGirlss for that position through
 * FullScreenAdLoader.
 */
public class Girlsss extends AppCompatActivity {

    public GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_girlsss);

        gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageGridAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the images and texts of ActivityGirlss.
                Intent intent = new Intent(Girlsss.this, ActivityGirlss.class);
                intent.putExtra("key", position);
                // No reference is kept; the loader is built only so that it starts the intent.
                new FullScreenAdLoader(Girlsss.this, intent);
            }
        });
    }
}
