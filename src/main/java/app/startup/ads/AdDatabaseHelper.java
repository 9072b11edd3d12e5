/*
 * Keeps a local SQLite copy of the ad configuration for splash.loadAdsFromDatabase to fall back
 * on. The single adview table has fifty TEXT columns and no key, so every insertAdRow call appends
 * a row and duplicates are allowed; SplashConfigCallback deletes all rows before refilling. Values
 * are bound by position, so the parameter order, the placeholder count and the column order in
 * onCreate and onUpgrade must all agree. An upgrade drops the table instead of migrating it, so
 * cached rows are gone until the next insert.
 */
package app.startup.ads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opens the database file "addata" at schema version 2. Raising this number makes
     * SQLiteOpenHelper call onUpgrade on devices that already have the file, and that call
     * discards the cached rows.
     */
    public AdDatabaseHelper(Context context) {
        super(context, "addata", null, 2);
    }

    /**
     * Takes the fifty values in the table's column order and binds them in that same order; null
     * arguments are stored as SQL NULL.
     */
    public void insertAdRow(String admob_banner, String admob_inter, String admob_banner1, String admob_inter1,
                     String admob_intervid, String admob_native, String admob_reward, String fb_banner,
                     String fb_inter, String fb_banner1, String fb_inter1, String fb_reward, String fb_native,
                     String fb_nativebanner, String web_link, String startapp, String isupdate, String console,
                     String loadersec, String admob_inter2, String admob_inter3, String admob_inter4, String admob_banner2,
                     String admob_banner3, String admob_banner4, String admob_native1, String admob_native2,
                     String admob_native3, String admob_native4, String fb_inter2, String fb_inter3, String fb_inter4,
                     String fb_banner2, String fb_banner3, String fb_banner4, String fb_native1, String fb_native2,
                     String fb_native3, String fb_native4, String admob_count, String fb_count, String show_ads,
                     String admob_open, String admob_intervid1, String admob_reward1, String fb_intervid1,
                     String fb_nativebanner1, String fb_reward1, String link, String link1) {
        // values are bound as arguments so quotes in them cannot break the statement
        Object[] values = {admob_banner, admob_inter, admob_banner1,
                admob_inter1, admob_intervid, admob_native, admob_reward,
                fb_banner, fb_inter, fb_banner1, fb_inter1, fb_reward,
                fb_native, fb_nativebanner, web_link, startapp, isupdate,
                console, loadersec, admob_inter2, admob_inter3, admob_inter4,
                admob_banner2, admob_banner3, admob_banner4, admob_native1,
                admob_native2, admob_native3, admob_native4, fb_inter2, fb_inter3,
                fb_inter4, fb_banner2, fb_banner3, fb_banner4, fb_native1,
                fb_native2, fb_native3, fb_native4, admob_count, fb_count,
                show_ads, admob_open, admob_intervid1, admob_reward1, fb_intervid1,
                fb_nativebanner1, fb_reward1, link, link1};
        // Five groups of ten placeholders give the 50 that must match both values.length and the
        // table's 50 columns. Any other count makes the insert fail with an exception.
        String query = "insert into adview values(?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?," +
                "?,?,?,?,?,?,?,?,?,?)";
        // Only the statement text with its placeholders is logged, never the bound values.
        Log.d("Quryy", query);
        // The first getWritableDatabase call opens or creates the file, and that is what triggers
        // onCreate or onUpgrade.
        getWritableDatabase().execSQL(query, values);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Runs only when the database file does not exist yet. The column order here is the
        // positional order insertAdRow depends on.
        sqLiteDatabase.execSQL("create table adview (" +
                "admob_banner TEXT," +
                "admob_inter TEXT," +
                "admob_banner1 TEXT," +
                "admob_inter1 TEXT," +
                "admob_intervid TEXT," +
                "admob_native TEXT," +
                "admob_reward TEXT," +
                "fb_banner TEXT," +
                "fb_inter TEXT," +
                "fb_banner1 TEXT," +
                "fb_inter1 TEXT," +
                "fb_reward TEXT," +
                "fb_native TEXT," +
                "fb_nativebanner TEXT," +
                "web_link TEXT," +
                "startapp TEXT," +
                "isupdate TEXT," +
                "console TEXT," +
                "loadersec TEXT," +
                "admob_inter2 TEXT," +
                "admob_inter3 TEXT," +
                "admob_inter4 TEXT," +
                "admob_banner2 TEXT," +
                "admob_banner3 TEXT," +
                "admob_banner4 TEXT," +
                "admob_native1 TEXT," +
                "admob_native2 TEXT," +
                "admob_native3 TEXT," +
                "admob_native4 TEXT," +
                "fb_inter2 TEXT," +
                "fb_inter3 TEXT," +
                "fb_inter4 TEXT," +
                "fb_banner2 TEXT," +
                "fb_banner3 TEXT," +
                "fb_banner4 TEXT," +
                "fb_native1 TEXT," +
                "fb_native2 TEXT," +
                "fb_native3 TEXT," +
                "fb_native4 TEXT," +
                "admob_count TEXT," +
                "fb_count TEXT," +
                "show_ads TEXT," +
                "admob_open TEXT," +
                "admob_intervid1 TEXT," +
                "admob_reward1 TEXT, " +
                "fb_intervid1 TEXT," +
                "fb_nativebanner1 TEXT," +
                "fb_reward1 TEXT," +
                "link TEXT," +
                "link1 TEXT) ");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        if (oldVersion < newVersion) {
            // Drops and recreates the table rather than altering it. This create statement must
            // list the same 50 columns in the same order as onCreate, or later inserts fail.
            sqLiteDatabase.execSQL("drop table adview");
            sqLiteDatabase.execSQL("create table adview (admob_banner TEXT,admob_inter TEXT,admob_banner1 TEXT,admob_inter1 TEXT,admob_intervid TEXT,admob_native TEXT,admob_reward TEXT,fb_banner TEXT,fb_inter TEXT,fb_banner1 TEXT,fb_inter1 TEXT,fb_reward TEXT,fb_native TEXT,fb_nativebanner TEXT,web_link TEXT,startapp TEXT,isupdate TEXT,console TEXT,loadersec TEXT,admob_inter2 TEXT,admob_inter3 TEXT,admob_inter4 TEXT,admob_banner2 TEXT,admob_banner3 TEXT,admob_banner4 TEXT,admob_native1 TEXT,admob_native2 TEXT,admob_native3 TEXT,admob_native4 TEXT,fb_inter2 TEXT,fb_inter3 TEXT,fb_inter4 TEXT,fb_banner2 TEXT,fb_banner3 TEXT,fb_banner4 TEXT,fb_native1 TEXT,fb_native2 TEXT,fb_native3 TEXT,fb_native4 TEXT,admob_count TEXT,fb_count TEXT,show_ads TEXT,admob_open TEXT,admob_intervid1 TEXT,admob_reward1 TEXT, fb_intervid1 TEXT,fb_nativebanner1 TEXT,fb_reward1 TEXT,link TEXT,link1 TEXT)");

        }
    }


}
