/*
 * Simulated chat screen that picks the contact's name and picture by the "key" extra and adds the
 * user's messages to a MessageAdapter. BotReplyTask posts a scripted reply three seconds after
 * each send. While a reply is pending, the send button is disabled and a typing icon is shown; the
 * task then re-enables the button and hides the icon, so user and bot messages alternate.
 * AdapterScrollObserver moves the list to its last row whenever the adapter changes. A separate
 * button saves the root view as a JPEG in app-specific external pictures storage and shares it
 * through a FileProvider URI.
 */
package com.live.talkgirl.freechat.random.call;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.randomchat.call.ChatMessage;
import app.randomchat.call.MessageAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class TalkActivity extends AppCompatActivity {

    /**
     * The screenshot captures this layout's root view, so the whole window is shared, not just
     * this layout.
     */
    public LinearLayout linearLayout;

    @Override
    public void onBackPressed() { super.onBackPressed(); }

    public ListView listView_talking;

    public MessageAdapter messageAdapter;

    public ImageView button_send;

    public EditText editText_message;

    public ImageView imageView_typing;

    /**
     * Replies are taken in order by seq, outputs[0] to outputs[6]. From then on seq stays at the
     * last index, so every later reply repeats outputs[6].
     */
    public String[] outputs = {"Hyy", "How Are You?", "I'm fine", "And You ?", "I'm Also Fine", "thanks", "Good!"};

    /**
     * names and pictures are indexed together by the "key" extra. Both must keep the same length
     * (10) and matching order. A key outside 0..9 throws ArrayIndexOutOfBoundsException.
     */
    public String[] names = {"Ayaa", "Bouchra", "Doha", "Farah", "Fatimzahra", "Imane","Kamila","Marrya","Nadia","Nadin"};

    public int[] pictures = {R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4,
            R.drawable.pic5, R.drawable.pic6, R.drawable.pic7, R.drawable.pic8,
            R.drawable.pic9, R.drawable.pic10};


    /**
     * Shared with BotReplyTask. Send sets it true for the user's message and false right after, so
     * the delayed reply is built with false.
     */
    public boolean user = true;
    /**
     * Index of the next scripted reply; in this class only BotReplyTask advances it.
     */
    public int seq = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk);

        linearLayout = findViewById(R.id.linmain);

        ImageView share_ss =findViewById(R.id.share_ss);
        share_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View decorView = TalkActivity.this.linearLayout.getRootView();
                decorView.setDrawingCacheEnabled(true);
                Bitmap bmp = Bitmap.createBitmap(decorView.getDrawingCache());
                decorView.setDrawingCacheEnabled(false);
                if (bmp != null) {
                    // Screenshots go to a Demo folder in app-specific external Pictures storage.
                    // The file name is fixed, so each capture overwrites screenshot.jpg.
                    File file = new File(TalkActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Demo");
                    // mkdir creates only the last directory level; if that fails, the mkdirs call
                    // below also creates any missing parents.
                    if (!file.exists() && file.mkdir()) {
                        Log.e("Create Directory", "Main Directory Created : " + file);
                    }
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File screenshotFile = new File(file.getAbsolutePath(), "screenshot.jpg");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(screenshotFile)) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                        // A failed write shows a toast and returns before the file is decoded
                        // again or shared.
                        fileOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(TalkActivity.this, "screenshot_take_failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The saved JPEG is decoded again and rewritten at quality 100 over the same
                    // file.
                    String path = Uri.fromFile(screenshotFile).getPath();
                    bmp = BitmapFactory.decodeFile(path);
                    try (OutputStream outputStream = new FileOutputStream(screenshotFile)) {
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        Toast.makeText(TalkActivity.this, "screenshot_take_failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The authority is the package name plus ".provider". It must match a
                    // FileProvider declared for the app, or getUriForFile throws
                    // IllegalArgumentException.
                    Uri bmpUri = FileProvider.getUriForFile(TalkActivity.this.getBaseContext(), TalkActivity.this.getApplicationContext().getPackageName() + ".provider", screenshotFile);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    intent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + TalkActivity.this.getPackageName());
                    intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    TalkActivity.this.startActivity(intent);
                    return;
                }
                // Reached when bmp is null; a failed write above shows the same toast.
                Toast.makeText(TalkActivity.this, "screenshot_take_failed", Toast.LENGTH_SHORT).show();
            }
        });


        ImageView back=findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses onBackPressed, which here only delegates to the default back behaviour.
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // Without a key extra the first contact is shown; for example, key 3 shows names[3] with
        // pictures[3].
        int cId = intent.getIntExtra("key" , 0);

        imageView_typing = findViewById(R.id.typing_icon);
        ((TextView) findViewById(R.id.textView_profil)).setText(this.names[cId]);
        ((CircleImageView)findViewById(R.id.imageView_profil)).setImageResource(this.pictures[cId]);

        button_send = findViewById(R.id.button_send);
        listView_talking = findViewById(R.id.list_view_talking);
        messageAdapter = new MessageAdapter(getApplicationContext(), R.layout.list_right);
        listView_talking.setAdapter(messageAdapter);
        editText_message = findViewById(R.id.edit_text_message);

        button_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the raw text, so a message of only spaces is still sent.
                if (editText_message.getText().toString().isEmpty())
                {
                    Toast.makeText(TalkActivity.this, "Enter Message!", Toast.LENGTH_SHORT).show();
                }

                else
                {
                    user = true;
                    messageAdapter.add(new ChatMessage(user , editText_message.getText().toString()));
                    // The field is emptied, so pressing send again without typing toasts.
                    editText_message.setText("");
                    user = false;
                    // Creating Handler to handle the reply
                    Handler handler = new Handler();
                    // Delay the reply by three seconds
                    handler.postDelayed(new BotReplyTask(), 3000);
                    imageView_typing.setVisibility(View.VISIBLE);
                    //Ignoring Inputs when bot is typing
                    button_send.setEnabled(false);
                }
            }
        });

        // ALWAYS_SCROLL makes the list follow new rows, and the observer registered below also
        // selects the last row on every change.
        listView_talking.setTranscriptMode(android.widget.AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView_talking.setAdapter(messageAdapter);
        messageAdapter.registerDataSetObserver(new AdapterScrollObserver());
    }

    // Posts the bot's reply
    public class BotReplyTask implements Runnable
    {
        // Method Called by Handler handler
        @Override
        public void run()
        {
            // The test seq >= length - 1 detects the last index. For example, at seq 5 the reply
            // is "thanks" and seq becomes 6; from then on this branch keeps adding "Good!" without
            // incrementing, so the index stays within the seven entries.
            if(seq >= outputs.length - 1)
            {
                messageAdapter.add(new ChatMessage(user , outputs[seq]));
            }
            else
            {
                messageAdapter.add(new ChatMessage(user , outputs[seq]));
                seq++;
            }
            //Again Allowing User to Enter inputs
            button_send.setEnabled(true);
            imageView_typing.setVisibility(View.INVISIBLE);
        }
    }

    //Automatic Scroll
    public class AdapterScrollObserver extends DataSetObserver
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            // getCount() - 1 is the newest row; for example, after the fourth message it selects
            // position 3.
            listView_talking.setSelection(messageAdapter.getCount() - 1);
        }
    }
}
