/*
 * Handles a successful Volley string response that carries ad configuration. It parses the
 * "message" array and clears the cached adview table. For each element it copies fifty string
 * fields into AdConfig's static fields and inserts the same values as one row through
 * AdDatabaseHelper.insertAdRow. Values stay text in both places. If parsing fails,
 * splash.loadAdsFromDatabase() is called so the cached rows are used instead. AdConfig is global,
 * so the ad loaders read whatever this wrote last.
 */
package app.randomchat.call;

import com.live.talkgirl.freechat.random.call.Splash;

import app.startup.ads.AdConfig;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigCallback implements Response.Listener<String> {
    public final Splash splash;

    public SplashConfigCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResponse(String message) {
        try {
            // If the body is not JSON or has no "message" array, this throws before anything is
            // deleted, so the catch reloads the rows an earlier run left untouched.
            JSONArray jsonArray = new JSONObject(message).getJSONArray("message");

            try {
                // Runs before the loop so the table ends up holding only this response's rows.
                // With an empty "message" array the table is left empty and AdConfig keeps its
                // previous values. If the delete fails, the inserts below are still attempted.
                splash.dbHelper.getWritableDatabase().execSQL("delete from adview");
            } catch (Exception ignored) {
                // keep going even if the old rows could not be deleted
            }

            // Each element overwrites every AdConfig field, while the table gets one row per
            // element. With two elements, for example, there are two rows and AdConfig holds the
            // values of element 1.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Set ad configurations from the JSON object
                AdConfig.admobBanner = jsonObject.getString("admob_banner");
                // getString throws JSONException for a missing key and turns a non-string value
                // into text, so "loadersec": 5 becomes "5". A throw partway through leaves
                // AdConfig mixing this element's earlier fields with older values.
                AdConfig.admobInter = jsonObject.getString("admob_inter");
                AdConfig.admobBanner1 = jsonObject.getString("admob_banner1");
                AdConfig.admobInter1 = jsonObject.getString("admob_inter1");
                AdConfig.admobIntervid = jsonObject.getString("admob_intervid");
                AdConfig.admobNative = jsonObject.getString("admob_native");
                AdConfig.admobReward = jsonObject.getString("admob_reward");
                AdConfig.fbBanner = jsonObject.getString("fb_banner");
                AdConfig.fbInter = jsonObject.getString("fb_inter");
                AdConfig.fbBanner1 = jsonObject.getString("fb_banner1");
                AdConfig.fbInter1 = jsonObject.getString("fb_inter1");
                AdConfig.fbReward = jsonObject.getString("fb_reward");
                AdConfig.fbNative = jsonObject.getString("fb_native");
                AdConfig.fbNativeBanner = jsonObject.getString("fb_nativebanner");
                AdConfig.webLink = jsonObject.getString("web_link");
                AdConfig.startApp = jsonObject.getString("startapp");
                AdConfig.isUpdate = jsonObject.getString("isupdate");
                AdConfig.console = jsonObject.getString("console");
                AdConfig.loaderSec = jsonObject.getString("loadersec");
                AdConfig.admobInter2 = jsonObject.getString("admob_inter2");
                AdConfig.admobInter3 = jsonObject.getString("admob_inter3");
                AdConfig.admobInter4 = jsonObject.getString("admob_inter4");
                AdConfig.admobBanner2 = jsonObject.getString("admob_banner2");
                AdConfig.admobBanner3 = jsonObject.getString("admob_banner3");
                AdConfig.admobBanner4 = jsonObject.getString("admob_banner4");
                AdConfig.admobNative1 = jsonObject.getString("admob_native1");
                AdConfig.admobNative2 = jsonObject.getString("admob_native2");
                AdConfig.admobNative3 = jsonObject.getString("admob_native3");
                AdConfig.admobNative4 = jsonObject.getString("admob_native4");
                AdConfig.fbInter2 = jsonObject.getString("fb_inter2");
                AdConfig.fbInter3 = jsonObject.getString("fb_inter3");
                AdConfig.fbInter4 = jsonObject.getString("fb_inter4");
                AdConfig.fbBanner2 = jsonObject.getString("fb_banner2");
                AdConfig.fbBanner3 = jsonObject.getString("fb_banner3");
                AdConfig.fbBanner4 = jsonObject.getString("fb_banner4");
                AdConfig.fbNative1 = jsonObject.getString("fb_native1");
                AdConfig.fbNative2 = jsonObject.getString("fb_native2");
                AdConfig.fbNative3 = jsonObject.getString("fb_native3");
                AdConfig.fbNative4 = jsonObject.getString("fb_native4");
                AdConfig.admobCount = jsonObject.getString("admob_count");
                AdConfig.fbCount = jsonObject.getString("fb_count");
                AdConfig.showAds = jsonObject.getString("show_ads");
                AdConfig.admobOpen = jsonObject.getString("admob_open");
                AdConfig.admobIntervid1 = jsonObject.getString("admob_intervid1");
                AdConfig.admobReward1 = jsonObject.getString("admob_reward1");
                AdConfig.fbIntervid1 = jsonObject.getString("fb_intervid1");
                AdConfig.fbNativeBanner1 = jsonObject.getString("fb_nativebanner1");
                AdConfig.fbReward1 = jsonObject.getString("fb_reward1");
                AdConfig.link = jsonObject.getString("link");
                AdConfig.link1 = jsonObject.getString("link1");

                // Arguments must follow the adview column order, because insertAdRow binds them by
                // position into an insert with no column list. Swapping two of them silently
                // stores each value under the other's column.
                splash.dbHelper.insertAdRow(
                        AdConfig.admobBanner, AdConfig.admobInter, AdConfig.admobBanner1, AdConfig.admobInter1,
                        AdConfig.admobIntervid, AdConfig.admobNative, AdConfig.admobReward,
                        AdConfig.fbBanner, AdConfig.fbInter, AdConfig.fbBanner1, AdConfig.fbInter1,
                        AdConfig.fbReward, AdConfig.fbNative, AdConfig.fbNativeBanner,
                        AdConfig.webLink, AdConfig.startApp, AdConfig.isUpdate, AdConfig.console,
                        AdConfig.loaderSec, AdConfig.admobInter2, AdConfig.admobInter3,
                        AdConfig.admobInter4, AdConfig.admobBanner2, AdConfig.admobBanner3, AdConfig.admobBanner4,
                        AdConfig.admobNative1, AdConfig.admobNative2, AdConfig.admobNative3,
                        AdConfig.admobNative4, AdConfig.fbInter2, AdConfig.fbInter3, AdConfig.fbInter4,
                        AdConfig.fbBanner2, AdConfig.fbBanner3, AdConfig.fbBanner4,
                        AdConfig.fbNative1, AdConfig.fbNative2, AdConfig.fbNative3, AdConfig.fbNative4,
                        AdConfig.admobCount, AdConfig.fbCount, AdConfig.showAds,
                        AdConfig.admobOpen, AdConfig.admobIntervid1, AdConfig.admobReward1, AdConfig.fbIntervid1,
                        AdConfig.fbNativeBanner1, AdConfig.fbReward1, AdConfig.link,
                        AdConfig.link1
                );
            }
        } catch (JSONException e) {
            // Reached when the body or any element fails to parse. By then the table may already
            // be cleared and hold only the rows of the elements before the failing one, and those
            // rows are what loadAdsFromDatabase gets.
            splash.loadAdsFromDatabase();
            e.printStackTrace();
        }
    }
}
