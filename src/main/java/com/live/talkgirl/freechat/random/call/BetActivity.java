/*
 * Hosts the tap-to-call screen and builds the launch of FinalActivity from call settings. onCreate
 * stores the preferences in the static field and resolves the preference keys. After that,
 * connectToRoom takes each setting from the launching intent's extras or from those preferences,
 * falling back to string-resource defaults. It checks that the room server URL is http or https:
 * if not, it shows a blocking dialog, and if so, it starts FinalActivity for request code 1. The
 * static commandLineRun flag set there is read back in onActivityResult, which finishes this
 * screen when that request returns.
 */
package com.live.talkgirl.freechat.random.call;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.randomchat.call.CancelDialogListener;
import app.randomchat.call.StartCallClickListener;
import app.startup.ads.NativeBannerLoader;

import java.util.Random;

public class BetActivity extends AppCompatActivity  {

    public ImageView tapToCallButton;
    public String gender;
    public String deviceId;
    public Context context;

    /**
     * The width, height, fps and bitrate fields are written by connectToRoom, not onCreate, and
     * hold whatever the last call computed.
     */
    public int videoWidth;
    public int videoHeight;
    public int videoFps;
    public int videoBitrate;
    public int startAudioBitrate;
    public boolean captureQualitySlider;

    /**
     * A value of 0 means no limit was found in the intent or the preferences.
     */
    public int maxVideoBitrate;
    /**
     * Written only by the second bitrate block in connectToRoom, when the bitrate type is not the
     * default.
     */
    public int maxVideoBitrateValue;
    /**
     * The intent's AUDIO_BITRATE extra, or 0 when intent values are not used; startAudioBitrate
     * starts from it.
     */
    public int audioBitrateExtra;
    public boolean disableWebrtcAgcAndHpf;

    public LottieAnimationView animationView;

    /**
     * Static and reassigned on every onCreate; connectToRoom reads it directly, so it must only
     * run after onCreate of some instance.
     */
    public static SharedPreferences preferences;
    /**
     * Static, so its value survives from connectToRoom until onActivityResult reads and clears it.
     */
    public static boolean commandLineRun = false;

    public String roomId;
    public int cameraFps;
    /**
     * The key fields are resolved in onCreate because connectToRoom reads these preferences itself
     * instead of going through the read*Setting helpers.
     */
    public String startAudioBitrateKey;
    public String startAudioBitrateValueKey;
    public String maxVideoBitrateKey;
    public String maxVideoBitrateValueKey;
    public String resolutionKey;
    public String fpsKey;
    public String roomServerUrlKey;

    /**
     * Stays null until something assigns it; onBackPressed only cancels a timer that exists.
     */
    public CountDownTimer countDownTimer = null;
    public TextView timeView;

    @Override
    public void onBackPressed() {
        // Does not call super; the timer is cancelled after the banner loader has handled Back.
        NativeBannerLoader.handleBackPressed();


        // Copies the field to a local so the null check and cancel act on the same reference.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.bet_activity);

        context = this;

        // With readAgain false, the XML defaults are written only if they have not been applied
        // before, so values the user has set are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

        // Must happen before the call button can reach connectToRoom, which dereferences this
        // static field.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        getString(R.string.pref_videocall_key);
        getString(R.string.pref_screencapture_key);
        getString(R.string.pref_camera2_key);
        resolutionKey = getString(R.string.pref_resolution_key);
        fpsKey = getString(R.string.pref_fps_key);
        getString(R.string.pref_capturequalityslider_key);
        maxVideoBitrateKey = getString(R.string.pref_maxvideobitrate_key);
        maxVideoBitrateValueKey = getString(R.string.pref_maxvideobitratevalue_key);
        getString(R.string.pref_videocodec_key);
        getString(R.string.pref_hwcodec_key);
        getString(R.string.pref_capturetotexture_key);
        getString(R.string.pref_flexfec_key);
        startAudioBitrateKey = getString(R.string.pref_startaudiobitrate_key);
        startAudioBitrateValueKey = getString(R.string.pref_startaudiobitratevalue_key);
        getString(R.string.pref_audiocodec_key);
        getString(R.string.pref_noaudioprocessing_key);
        getString(R.string.pref_aecdump_key);
        getString(R.string.pref_opensles_key);
        getString(R.string.pref_disable_built_in_aec_key);
        getString(R.string.pref_disable_built_in_agc_key);
        getString(R.string.pref_disable_built_in_ns_key);
        getString(R.string.pref_enable_level_control_key);
        getString(R.string.pref_disable_webrtc_agc_and_hpf_key);
        getString(R.string.pref_displayhud_key);
        getString(R.string.pref_tracing_key);
        roomServerUrlKey = getString(R.string.pref_room_server_url_key);
        getString(R.string.pref_room_key);
        getString(R.string.pref_room_list_key);
        getString(R.string.pref_enable_datachannel_key);
        getString(R.string.pref_ordered_key);
        getString(R.string.pref_max_retransmit_time_ms_key);
        getString(R.string.pref_max_retransmits_key);
        getString(R.string.pref_data_protocol_key);
        getString(R.string.pref_negotiated_key);
        getString(R.string.pref_data_id_key);


        // Adding the ad
        LinearLayout adContainer = findViewById(R.id.ad_view);
        new NativeBannerLoader(this, adContainer);


        this.timeView = findViewById(R.id.tv_time);
        this.animationView = findViewById(R.id.datamotion);
        // Always set to "male" here, whatever was chosen earlier.
        gender = "male";

        tapToCallButton = findViewById(R.id.taptocall);
        // The listener receives this activity; connectToRoom needs an instance whose onCreate has
        // run, for its keys, getIntent and startActivityForResult.
        tapToCallButton.setOnClickListener(new StartCallClickListener(this));

    }

    /**
     * Static, but every read and write goes through bet. With useValuesFromIntent true, most
     * settings come from bet's launching intent; otherwise they come from preferences. The room
     * URL and the resolution, fps and bitrate preferences are still used as fallbacks in both
     * modes.
     */
    public static void connectToRoom(BetActivity bet,
                                     String roomId,
                                     boolean commandLineRun,
                                     boolean loopback,
                                     boolean useValuesFromIntent,
                                     int runTimeMs) {
        // Stored statically so onActivityResult can decide later whether to pass the result code
        // back.
        BetActivity.commandLineRun = commandLineRun;


        String roomName = roomId;

        // Loopback calls use a random room name.
        if (loopback) {
            // nextInt(100000000) gives 0 to 99,999,999, so a loopback room name is a decimal
            // string of one to eight digits, such as "4821".
            roomName = Integer.toString((new Random()).nextInt(100000000));
        }

        // Read from preferences even when intent values are used; there is no intent extra for the
        // room URL.
        String roomUrl = preferences.getString(
                bet.roomServerUrlKey, bet.getString(R.string.pref_room_server_url_default));

        // Video call enabled flag.
        boolean videoCallEnabled = bet.readBooleanSetting(R.string.pref_videocall_key,
                "org.appspot.apprtc.VIDEO_CALL", R.string.pref_videocall_default, useValuesFromIntent);

        // Use screencapture option.
        boolean useScreencapture = bet.readBooleanSetting(R.string.pref_screencapture_key,
                "org.appspot.apprtc.SCREENCAPTURE", R.string.pref_screencapture_default, useValuesFromIntent);

        // Use Camera2 option.
        boolean useCamera2 = bet.readBooleanSetting(R.string.pref_camera2_key, "org.appspot.apprtc.CAMERA2",
                R.string.pref_camera2_default, useValuesFromIntent);

        // Get default codecs.
        String videoCodec = bet.readStringSetting(R.string.pref_videocodec_key,
                "org.appspot.apprtc.VIDEOCODEC", R.string.pref_videocodec_default, useValuesFromIntent);
        String audioCodec = bet.readStringSetting(R.string.pref_audiocodec_key,
                "org.appspot.apprtc.AUDIOCODEC", R.string.pref_audiocodec_default, useValuesFromIntent);

        // Check HW codec flag.
        boolean hwCodec = bet.readBooleanSetting(R.string.pref_hwcodec_key,
                "org.appspot.apprtc.HWCODEC", R.string.pref_hwcodec_default, useValuesFromIntent);

        // Check Capture to texture.
        boolean captureToTexture = bet.readBooleanSetting(R.string.pref_capturetotexture_key,
                "org.appspot.apprtc.CAPTURETOTEXTURE", R.string.pref_capturetotexture_default,
                useValuesFromIntent);

        // Check FlexFEC.
        boolean flexfecEnabled = bet.readBooleanSetting(R.string.pref_flexfec_key,
                "org.appspot.apprtc.FLEXFEC", R.string.pref_flexfec_default, useValuesFromIntent);

        // Check Disable Audio Processing flag.
        boolean noAudioProcessing = bet.readBooleanSetting(
                R.string.pref_noaudioprocessing_key, "org.appspot.apprtc.NOAUDIOPROCESSING",
                R.string.pref_noaudioprocessing_default, useValuesFromIntent);

        // Check AEC dump flag.
        boolean aecDump = bet.readBooleanSetting(
                R.string.pref_aecdump_key, "org.appspot.apprtc.AECDUMP",
                R.string.pref_aecdump_default, useValuesFromIntent);

        // Check OpenSL ES enabled flag.
        boolean useOpenSLES = bet.readBooleanSetting(
                R.string.pref_opensles_key, "org.appspot.apprtc.OPENSLES",
                R.string.pref_opensles_default, useValuesFromIntent);

        // Check Disable built-in AEC flag.
        boolean disableBuiltInAEC = bet.readBooleanSetting(
                R.string.pref_disable_built_in_aec_key, "org.appspot.apprtc.DISABLE_BUILT_IN_AEC",
                R.string.pref_disable_built_in_aec_default, useValuesFromIntent);

        // Check Disable built-in AGC flag.
        boolean disableBuiltInAGC = bet.readBooleanSetting(
                R.string.pref_disable_built_in_agc_key, "org.appspot.apprtc.DISABLE_BUILT_IN_AGC",
                R.string.pref_disable_built_in_agc_default, useValuesFromIntent);

        // Check Disable built-in NS flag.
        boolean disableBuiltInNS = bet.readBooleanSetting(
                R.string.pref_disable_built_in_ns_key, "org.appspot.apprtc.DISABLE_BUILT_IN_NS",
                R.string.pref_disable_built_in_ns_default, useValuesFromIntent);

        // Check Enable level control.
        boolean enableLevelControl = bet.readBooleanSetting(
                R.string.pref_enable_level_control_key, "org.appspot.apprtc.ENABLE_LEVEL_CONTROL",
                R.string.pref_enable_level_control_key, useValuesFromIntent);

        // Check Disable gain control
        bet.disableWebrtcAgcAndHpf = bet.readBooleanSetting(
                R.string.pref_disable_webrtc_agc_and_hpf_key, "org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL",
                R.string.pref_disable_webrtc_agc_and_hpf_key, useValuesFromIntent);

        // Get video resolution from settings.
        if (useValuesFromIntent) {
            // A missing extra gives 0, which the next check treats as "not given".
            bet.videoWidth = bet.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_WIDTH", 0);
            bet.videoHeight = bet.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_HEIGHT", 0);
        } else {
            bet.videoHeight = 0;
            bet.videoWidth = 0;
        }
        // The preference is used only when both sides are 0; an intent giving width 1280 and
        // height 0 skips it and sends 1280x0 on.
        if (bet.videoWidth == 0 && bet.videoHeight == 0) {
            String resolution =
                    bet.preferences.getString(bet.resolutionKey, bet.getString(R.string.pref_resolution_default));
            // Splits on runs of spaces and x's: "1280 x 720" gives ["1280", "720"]. A value with
            // any other number of parts, such as "Default", leaves 0x0.
            String[] dimensions = resolution.split("[ x]+");
            if (dimensions.length == 2) {
                try {
                    bet.videoWidth = Integer.parseInt(dimensions[0]);
                    bet.videoHeight = Integer.parseInt(dimensions[1]);
                } catch (NumberFormatException e) {
                    bet.videoWidth = 0;
                    bet.videoHeight = 0;
                    Log.e(null, "Wrong video resolution setting: " + resolution);
                }
            }
        }

        // Get camera fps from settings.
        if (useValuesFromIntent) {
            bet.videoFps = bet.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_FPS", 0);
        } else {
            bet.videoFps = 0;
        }
        // cameraFps, which is what FinalActivity receives, starts from the intent's fps, and the
        // preference is parsed only when that is 0.
        bet.cameraFps = bet.videoFps;
        // Only a missing or zero intent fps reaches the preference.
        if (bet.videoFps == 0) {
            String fps = bet.preferences.getString(bet.fpsKey, bet.getString(R.string.pref_fps_default));
            // The same split as for resolution: a value such as "30 fps" gives two parts and
            // cameraFps 30. A single token such as "30" has one part and leaves cameraFps at 0.
            String[] fpsValues = fps.split("[ x]+");
            if (fpsValues.length == 2) {
                try {
                    bet.cameraFps = Integer.parseInt(fpsValues[0]);
                } catch (NumberFormatException e) {
                    Log.e("", "Wrong camera fps setting: " + fps);

                    bet.cameraFps = 0;
                }
            }
        }
        // Check capture quality slider flag.
        boolean captureQualitySlider = bet.readBooleanSetting(R.string.pref_capturequalityslider_key,
                "org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER",
                R.string.pref_capturequalityslider_default, useValuesFromIntent);
        // Both branches store the same slider value; only the bitrate source differs.
        if (useValuesFromIntent) {
            bet.captureQualitySlider = captureQualitySlider;

            bet.maxVideoBitrate = bet.getIntent().getIntExtra("org.appspot.apprtc.VIDEO_BITRATE", 0);
        } else {
            bet.captureQualitySlider = captureQualitySlider;
            bet.maxVideoBitrate = 0;
        }
        // The preference is consulted only when the intent gave no bitrate.
        if (bet.maxVideoBitrate == 0) {
            {
                String bitrateTypeDefault = bet.getString(R.string.pref_maxvideobitrate_default);
                String bitrateType =
                        bet.preferences.getString(bet.maxVideoBitrateKey, bitrateTypeDefault);
                // When the stored bitrate type equals the default type, the value preference is
                // ignored and the limit stays 0.
                if (!bitrateType.equals(bitrateTypeDefault)) {
                    String bitrateValue = bet.preferences.getString(
                            bet.maxVideoBitrateValueKey, bet.getString(R.string.pref_maxvideobitratevalue_default));
                    // Integer.parseInt is not guarded here, so a non-numeric stored value throws
                    // NumberFormatException out of connectToRoom.
                    bet.maxVideoBitrate = Integer.parseInt(bitrateValue);


                }
            }
        }
        // Runs only while maxVideoBitrate is still 0, and keeps a custom value in
        // maxVideoBitrateValue.
        if (bet.maxVideoBitrate == 0) {
            {
                String bitrateTypeDefault = bet.getString(R.string.pref_maxvideobitrate_default);
                String bitrateType =
                        bet.preferences.getString(bet.maxVideoBitrateKey, bitrateTypeDefault);
                if (!bitrateType.equals(bitrateTypeDefault)) {
                    String bitrateValue = bet.preferences.getString(
                            bet.maxVideoBitrateValueKey, bet.getString(R.string.pref_maxvideobitratevalue_default));
                    bet.maxVideoBitrateValue = Integer.parseInt(bitrateValue);
                }

            }
        }
        // videoBitrate, which is what FinalActivity receives, takes the limit found above (0 for
        // none). The start audio bitrate comes from the intent only when its values are used.
        bet.videoBitrate = bet.maxVideoBitrate;
        if (useValuesFromIntent) {
            bet.audioBitrateExtra = bet.getIntent().getIntExtra("org.appspot.apprtc.AUDIO_BITRATE", 0);
        } else {
            bet.audioBitrateExtra = 0;
        }
        // The start audio bitrate preference is consulted only when the intent gave none.
        bet.startAudioBitrate = bet.audioBitrateExtra;
        // The same rule as for video: the type preference must differ from its default before the
        // value preference is parsed, again without a NumberFormatException guard.
        if (bet.audioBitrateExtra == 0) {
            {
                String bitrateTypeDefault = bet.getString(R.string.pref_startaudiobitrate_default);
                String bitrateType = bet.preferences.getString(
                        bet.startAudioBitrateKey, bitrateTypeDefault);

                if (!bitrateType.equals(bitrateTypeDefault)) {
                    String bitrateValue = bet.preferences.getString(bet.startAudioBitrateValueKey,
                            bet.getString(R.string.pref_startaudiobitratevalue_default));
                    bet.startAudioBitrate = Integer.parseInt(bitrateValue);

                }
            }
        }

        // Check statistics display option.
        boolean displayHud = bet.readBooleanSetting(R.string.pref_displayhud_key,
                "org.appspot.apprtc.DISPLAY_HUD", R.string.pref_displayhud_default, useValuesFromIntent);

        boolean tracing = bet.readBooleanSetting(
                R.string.pref_tracing_key, "org.appspot.apprtc.TRACING", R.string.pref_tracing_default, useValuesFromIntent);

        // Get datachannel options
        boolean dataChannelEnabled = bet.readBooleanSetting(R.string.pref_enable_datachannel_key,
                "org.appspot.apprtc.DATA_CHANNEL_ENABLED", R.string.pref_enable_datachannel_default,
                useValuesFromIntent);
        boolean ordered = bet.readBooleanSetting(R.string.pref_ordered_key, "org.appspot.apprtc.ORDERED",
                R.string.pref_ordered_default, useValuesFromIntent);
        boolean negotiated = bet.readBooleanSetting(R.string.pref_negotiated_key,
                "org.appspot.apprtc.NEGOTIATED", R.string.pref_negotiated_default, useValuesFromIntent);
        // These three int settings go through readIntSetting, which falls back to the resource
        // default when a stored preference does not parse.
        int maxRetrMs = bet.readIntSetting(R.string.pref_max_retransmit_time_ms_key,
                "org.appspot.apprtc.MAX_RETRANSMITS_MS", R.string.pref_max_retransmit_time_ms_default,
                useValuesFromIntent);
        int maxRetr = bet.readIntSetting(R.string.pref_max_retransmits_key,
                "org.appspot.apprtc.MAX_RETRANSMITS", R.string.pref_max_retransmits_default,
                useValuesFromIntent);
        int id = bet.readIntSetting(R.string.pref_data_id_key, "org.appspot.apprtc.ID",
                R.string.pref_data_id_default, useValuesFromIntent);
        String protocol = bet.readStringSetting(R.string.pref_data_protocol_key,
                "org.appspot.apprtc.PROTOCOL", R.string.pref_data_protocol_default, useValuesFromIntent);

        Log.d("", "Connecting to room " + roomName + " at URL " + roomUrl);

        boolean validUrl = false;

        // Only http and https URLs pass; an empty string or any other scheme leads to the dialog
        // below.
        if (URLUtil.isHttpsUrl(roomUrl)) {
            validUrl = true;
        } else if (URLUtil.isHttpUrl(roomUrl)) {
            validUrl = true;
        }

        if (!validUrl) {
            // Not cancelable, so the neutral button, handled by CancelDialogListener, is the only
            // way out; nothing is started in this case.
            new AlertDialog.Builder(bet)
                    .setTitle(bet.getText(R.string.invalid_url_title))
                    .setMessage(bet.getString(R.string.invalid_url_text, roomUrl))
                    .setCancelable(false)
                    .setNeutralButton(R.string.ok, new CancelDialogListener(bet))
                    .create()
                    .show();
        }

        if (validUrl) {
            // The room server URL goes on as the intent's data; the room name and every setting go
            // as extras.
            Uri uri = Uri.parse(roomUrl);

            Intent intent = new Intent(bet, FinalActivity.class);
            intent.setData(uri);
            intent.putExtra("org.appspot.apprtc.ROOMID", roomName);

            intent.putExtra("org.appspot.apprtc.LOOPBACK", loopback);
            intent.putExtra("org.appspot.apprtc.VIDEO_CALL", videoCallEnabled);
            intent.putExtra("org.appspot.apprtc.SCREENCAPTURE", useScreencapture);
            intent.putExtra("org.appspot.apprtc.CAMERA2", useCamera2);
            intent.putExtra("org.appspot.apprtc.VIDEO_WIDTH", bet.videoWidth);
            intent.putExtra("org.appspot.apprtc.VIDEO_HEIGHT", bet.videoHeight);
            // VIDEO_FPS carries cameraFps, the resolved value, rather than the raw intent fps.
            intent.putExtra("org.appspot.apprtc.VIDEO_FPS", bet.cameraFps);


            intent.putExtra("org.appsopt.apprtc.VIDEO_CAPTUREQUALITYSLIDER", bet.captureQualitySlider);
            // videoBitrate equals maxVideoBitrate at this point, 0 when no limit was found.
            intent.putExtra("org.appspot.apprtc.VIDEO_BITRATE", bet.videoBitrate);

            intent.putExtra("org.appspot.apprtc.VIDEOCODEC", videoCodec);
            intent.putExtra("org.appspot.apprtc.HWCODEC", hwCodec);
            intent.putExtra("org.appspot.apprtc.CAPTURETOTEXTURE", captureToTexture);
            intent.putExtra("org.appspot.apprtc.FLEXFEC", flexfecEnabled);
            intent.putExtra("org.appspot.apprtc.NOAUDIOPROCESSING", noAudioProcessing);
            intent.putExtra("org.appspot.apprtc.AECDUMP", aecDump);
            intent.putExtra("org.appspot.apprtc.OPENSLES", useOpenSLES);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AEC", disableBuiltInAEC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_AGC", disableBuiltInAGC);
            intent.putExtra("org.appspot.apprtc.DISABLE_BUILT_IN_NS", disableBuiltInNS);
            intent.putExtra("org.appspot.apprtc.ENABLE_LEVEL_CONTROL", enableLevelControl);
            intent.putExtra("org.appspot.apprtc.DISABLE_WEBRTC_GAIN_CONTROL", bet.disableWebrtcAgcAndHpf);
            intent.putExtra("org.appspot.apprtc.AUDIO_BITRATE", bet.startAudioBitrate);
            intent.putExtra("org.appspot.apprtc.AUDIOCODEC", audioCodec);
            intent.putExtra("org.appspot.apprtc.DISPLAY_HUD", displayHud);
            intent.putExtra("org.appspot.apprtc.TRACING", tracing);
            // Sends the static flag, which equals the commandLineRun argument of this call.
            intent.putExtra("org.appspot.apprtc.CMDLINE", commandLineRun);
            intent.putExtra("org.appspot.apprtc.RUNTIME", runTimeMs);
            intent.putExtra("org.appspot.apprtc.DATA_CHANNEL_ENABLED", dataChannelEnabled);


            // The data channel parameters are added only when the channel is enabled; otherwise
            // FinalActivity receives none of them.
            if (dataChannelEnabled) {
                intent.putExtra("org.appspot.apprtc.ORDERED", ordered);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS_MS", maxRetrMs);
                intent.putExtra("org.appspot.apprtc.MAX_RETRANSMITS", maxRetr);
                intent.putExtra("org.appspot.apprtc.PROTOCOL", protocol);
                intent.putExtra("org.appspot.apprtc.NEGOTIATED", negotiated);
                intent.putExtra("org.appspot.apprtc.ID", id);

            }
            // Forwarded only when intent values are in use and the launching intent actually has
            // the extra, so absent keys stay absent instead of being sent as defaults.
            if (useValuesFromIntent) {
                if (bet.getIntent().hasExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA")) {
                    String videoFileAsCamera =
                            bet.getIntent().getStringExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA");
                    intent.putExtra("org.appspot.apprtc.VIDEO_FILE_AS_CAMERA", videoFileAsCamera);
                }

                if (bet.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE")) {
                    String saveRemoteVideoToFile =
                            bet.getIntent().getStringExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE");
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE", saveRemoteVideoToFile);
                }

                if (bet.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH")) {
                    int videoOutWidth =
                            bet.getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_WIDTH", videoOutWidth);
                }

                if (bet.getIntent().hasExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT")) {
                    int videoOutHeight =
                            bet.getIntent().getIntExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", 0);
                    intent.putExtra("org.appspot.apprtc.SAVE_REMOTE_VIDEO_TO_FILE_HEIGHT", videoOutHeight);
                }
            }

            // Request code 1 is the value onActivityResult checks before finishing.
            bet.startActivityForResult(intent, 1);
        }
    }

    /**
     * Any result for request 1 closes this screen. The result code is passed on only for a
     * command-line run, and the flag is then cleared so a later normal call does not forward its
     * result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (BetActivity.commandLineRun) {
                setResult(resultCode);
                BetActivity.commandLineRun = false;
            }

            finish();
        }
    }

    /**
     * The default comes from Boolean.valueOf on the resource string, which is true only for "true"
     * in any case. The intent branch returns the extra or that default; the preference branch
     * returns the stored boolean or that default.
     */
    public final boolean readBooleanSetting(
            int prefKeyResId, String extra, int prefDefaultValueResId, boolean useFromIntent) {
        boolean defaultValue = Boolean.valueOf(getString(prefDefaultValueResId));
        if (useFromIntent) {
            return getIntent().getBooleanExtra(extra, defaultValue);
        } else {
            return preferences.getBoolean(getString(prefKeyResId), defaultValue);
        }
    }

    /**
     * Preferences hold these numbers as strings. A stored value that fails to parse is logged and
     * the resource default returned; the default string itself is parsed unguarded, so it must be
     * numeric.
     */
    public final int readIntSetting(
            int prefKeyResId, String extra, int prefDefaultValueResId, boolean useFromIntent) {
        String defaultString = getString(prefDefaultValueResId);
        int defaultValue = Integer.parseInt(defaultString);
        if (useFromIntent) {
            return getIntent().getIntExtra(extra, defaultValue);
        } else {
            String prefString = getString(prefKeyResId);
            String value = preferences.getString(prefString, defaultString);
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.e("XXX", "Wrong setting for: " + prefString + ":" + value);
                return defaultValue;
            }
        }
    }

    /**
     * A null extra, meaning absent, falls back to the resource default, so the intent branch never
     * returns null.
     */
    public final String readStringSetting(
            int prefKeyResId, String extra, int prefDefaultValueResId, boolean useFromIntent) {
        String defaultString = getString(prefDefaultValueResId);
        if (useFromIntent) {
            String value = getIntent().getStringExtra(extra);
            if (value != null) {
                return value;
            }
            return defaultString;
        } else {
            String prefString = getString(prefKeyResId);
            return preferences.getString(prefString, defaultString);
        }
    }
}
