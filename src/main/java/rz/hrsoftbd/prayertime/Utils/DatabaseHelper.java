/*
 * Stores the app's data in one SQLite file with three tables. prayer_info keeps the times the user
 * recorded for each prayer by month and day, with an online flag for syncing. prayer_schedule
 * holds the daily prayer start times and is replaced in full on each save. tbl_common_pages holds
 * content pages, inserted or updated by id and read back split by is_menu. One writable handle,
 * opened when the helper is built, serves every method, and each Cursor returned is left open for
 * the caller to close.
 */
package rz.hrsoftbd.prayertime.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import rz.hrsoftbd.prayertime.Models.HadisInfo;
import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private Context context;
    /**
     * Opened once per helper instance during construction, which is also when the file is created
     * or upgraded. Every query below reuses this handle.
     */
    private SQLiteDatabase database = getWritableDatabase();
    private List<PrayerTimeSchedule> schedule = null;
    private List<HadisInfo> infoList = null;
    /**
     * Raising this runs onUpgrade, which drops and recreates all three tables. Stored rows are
     * lost, including prayer_info rows not yet sent.
     */
    private static final int version = 15;
    private static final String SELECT_ALL = "SELECT * FROM ";
    private static final String PRAYER_INFO_TABLE = "prayer_info";
    private static final String PRAYER_SCHEDULE_TABLE = "prayer_schedule";
    private static final String COMMON_PAGES_TABLE = "tbl_common_pages";
    private static final String ID = "id";
    private static final String NAMAJ_ID = "namaj_id";
    private static final String USER_ID = "user_id";
    private static final String PRAYER_TIME = "prayer_time";
    private static final String PRAYER_DATE = "prayer_date";
    private static final String LAST_UPDATE = "last_update";
    private static final String DAY = "day";
    private static final String MONTH = "month";
    private static final String ONLINE = "online";
    private static final String FOZOR = "fajar";
    private static final String JOHOR = "johor";
    private static final String ASOR = "asor";
    private static final String MAGRIB = "magrib";
    private static final String ESHA = "esha";
    private static final String SUMRISE = "sunrise";

    private static final String NAME = "name";
    private static final String TITLE = "title";
    private static final String BODY = "body";
    private static final String ATTATCHED = "attatched";
    private static final String IS_MENU = "is_menu";
    private static final String PRIORITY = "priority";


    public DatabaseHelper(Context context) {
        super(context, Config.DATABASE_NAME, null, version);
        this.context = context;
    }

    /**
     * All three CREATE statements share one try. If one fails, the statements after it are skipped
     * and the exception is discarded.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate: database onCreate is called");
        // The id auto-increments, while the key used for lookups elsewhere is month, day and
        // namaj_id.
        String query = "CREATE TABLE " + PRAYER_INFO_TABLE + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                NAMAJ_ID + " INTEGER(11) NOT NULL," +
                USER_ID + " INTEGER NOT NULL," +
                PRAYER_TIME + " VARCHAR(25) NOT NULL," +
                PRAYER_DATE + " VARCHAR(25) NOT NULL," +
                LAST_UPDATE + " VARCHAR(25) NOT NULL," +
                DAY + " INTEGER(11) NOT NULL," +
                MONTH + " INTEGER NOT NULL," +
                ONLINE + " INTEGER NOT NULL);";
        try {
            db.execSQL(query);
            // prayer_schedule keeps the server's id as a plain column, with one column per prayer
            // time plus sunrise.
            String create_schedule = "CREATE TABLE " + PRAYER_SCHEDULE_TABLE + "(" + ID + " INTEGER(11) NOT NULL," + DAY + " INTEGER(11) NOT NULL," + MONTH + " INTEGER NOT NULL," +
                    FOZOR + " VARCHAR(25) NOT NULL," + JOHOR + " VARCHAR(25) NOT NULL," + ASOR + " VARCHAR(25) NOT NULL," + MAGRIB + " VARCHAR(25) NOT NULL," + ESHA + " VARCHAR(25) NOT NULL," + SUMRISE + " VARCHAR(25) NOT NULL," + LAST_UPDATE + " VARCHAR(25) NOT NULL);";

            db.execSQL(create_schedule);

            String create_common_pages_query = "CREATE TABLE " + COMMON_PAGES_TABLE + "(" + ID + " INTEGER(11) NOT NULL," + NAME + " TEXT NOT NULL," + TITLE + " TEXT NOT NULL," + BODY + " TEXT NOT NULL," + ATTATCHED + " TEXT NOT NULL," + LAST_UPDATE + " VARCHAR(25) NOT NULL," + IS_MENU + " INTEGER NOT NULL," + PRIORITY + " INTEGER NOT NULL);";
            db.execSQL(create_common_pages_query);
        } catch (Exception e){
        }

    }

    /**
     * Ignores both version numbers: it drops every table, rebuilds them through onCreate, and
     * shows any error as a Toast.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade: OnUpgrade is Called");
        String query = "DROP TABLE IF EXISTS " + PRAYER_INFO_TABLE;
        String sql = "DROP TABLE IF EXISTS " + PRAYER_SCHEDULE_TABLE;
        String sql1 = "DROP TABLE IF EXISTS " + COMMON_PAGES_TABLE;
        try {
            db.execSQL(query);
            db.execSQL(sql);
            db.execSQL(sql1);
            onCreate(db);
        } catch (Exception e){
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Upserts the record keyed by month, day and namaj_id, and sets online to 0 so
     * getDataForServer picks the row up again. When a match exists it returns the number of rows
     * updated; otherwise it returns the new row id, or -1 if the insert fails. Example: a first
     * call for month 3, day 14, namaj "2" inserts, and a second call updates and returns 1.
     */
    public long addData(String id, String namaj_id, String user_id, String prayer_time, String prayer_date, String last_update, int day, int month) {
        ContentValues values = new ContentValues();
        values.put(NAMAJ_ID, namaj_id);
        values.put(USER_ID, user_id);
        values.put(PRAYER_TIME, prayer_time);
        values.put(PRAYER_DATE, prayer_date);
        values.put(LAST_UPDATE, last_update);
        values.put(DAY, day);
        values.put(MONTH, month);
        values.put(ONLINE, 0);
        long l = 0;
        String query = "select * from " + PRAYER_INFO_TABLE + " where " + MONTH + "=? AND " + DAY + "=? AND " + NAMAJ_ID + "=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day), String.valueOf(namaj_id)});
        // The SELECT only decides between update and insert, and its cursor is closed before
        // returning.
        if (cursor.getCount() > 0) {
            Log.d(TAG, "getNazajWithId: data found and update");
            l = database.update(PRAYER_INFO_TABLE, values, MONTH + " = ? AND " + DAY + " = ? AND " + NAMAJ_ID + " = ?",
                    new String[]{String.valueOf(month), String.valueOf(day), namaj_id});
        } else {
            l = database.insert(PRAYER_INFO_TABLE, null, values);
        }
        cursor.close();
        return l;
    }

    public Cursor getData() {
        String query = SELECT_ALL + PRAYER_INFO_TABLE;
        return database.rawQuery(query, null);
    }

    /**
     * Returns every recorded prayer for one month and day, with all namaj ids together.
     */
    public Cursor getDailyPrayerRoutinePrevious(String month, String day) {
        return database.rawQuery("select * from " + PRAYER_INFO_TABLE + " where " + MONTH + "=? AND " + DAY + "=?",
                new String[]{String.valueOf(month), String.valueOf(day)});
    }

    /**
     * Runs the same lookup that addData uses, and returns the cursor open so callers can test
     * getCount or read the row.
     */
    public Cursor getNamajWithId(int month, int day, String namajId) {
        String query = "select * from " + PRAYER_INFO_TABLE + " where " + MONTH + "=? AND " + DAY + "=? AND " + NAMAJ_ID + "=?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(month), String.valueOf(day), String.valueOf(namajId)});
        if (cursor.getCount() > 0) {
            Log.d(TAG, "getNazajWithId: data found");
        }
        return cursor;
    }


    /**
     * Replaces the whole schedule: it deletes every row, then inserts each entry, so an empty list
     * leaves the table empty. One ContentValues is reused, and every key is rewritten for each
     * entry, so no value carries over from the previous row.
     */
    public void addPrayerSchedule(List<PrayerTimeSchedule> schedule) {
        this.schedule = schedule;
        Log.d(TAG, "database Helper :" + schedule.size());
        database.execSQL("delete from " + PRAYER_SCHEDULE_TABLE);
        ContentValues values = new ContentValues();
        for (int i = 0; i < schedule.size(); i++) {
            values.put(ID, schedule.get(i).getId());
            values.put(DAY, schedule.get(i).getDay());
            values.put(MONTH, schedule.get(i).getMonth());
            values.put(FOZOR, schedule.get(i).getFajar());
            values.put(JOHOR, schedule.get(i).getDhuhr());
            values.put(ASOR, schedule.get(i).getAsr());
            values.put(MAGRIB, schedule.get(i).getMaghrib());
            values.put(ESHA, schedule.get(i).getIsha());
            values.put(SUMRISE, schedule.get(i).getSunrise());
            values.put(LAST_UPDATE, schedule.get(i).getLast_update());
            database.insert(PRAYER_SCHEDULE_TABLE, null, values);
        }
    }


    /**
     * Returns every schedule row, with no ordering applied.
     */
    public Cursor getPrayerSchedule() {
        return database.rawQuery("SELECT * FROM prayer_schedule", null);
    }

    /**
     * Looks up the start times for one month and day in prayer_schedule.
     */
    public Cursor getDailyPrayerRoutine(String month, String day) {
        return database.rawQuery("select * from " + PRAYER_SCHEDULE_TABLE + " where " + MONTH + "=? AND " + DAY + "=?",
                new String[]{String.valueOf(month), String.valueOf(day)});
    }

    /**
     * The first branch bulk-inserts when lastUpdate is "0000-00-00 00:00" (nothing stored yet);
     * otherwise rows are upserted by id.
     */
    public void AddHadis(List<HadisInfo> infoList, String lastUpdate) {
        Log.d(TAG, "AddHadis: method is called ");
        this.infoList = infoList;
        // Both ContentValues are reused across iterations, and each branch rewrites every key it
        // holds.
        ContentValues values = new ContentValues();
        ContentValues values1 = new ContentValues();
        // With the constant first, a null lastUpdate takes the upsert branch instead of throwing.
        if ("0000-00-00 00:00".equals(lastUpdate)) {
            for (int i = 0; i < infoList.size(); i++) {
                values.put(ID, infoList.get(i).getId());
                values.put(NAME, infoList.get(i).getName());
                values.put(TITLE, infoList.get(i).getTitle());
                values.put(BODY, infoList.get(i).getBody());
                values.put(ATTATCHED, infoList.get(i).getAttatched());
                values.put(LAST_UPDATE, infoList.get(i).getLastUpdate());
                values.put(IS_MENU, infoList.get(i).getIsMenu());
                values.put(PRIORITY, infoList.get(i).getPriority());
                database.insert(COMMON_PAGES_TABLE, null, values);
            }
        } else {
            // Each entry costs one SELECT by id, followed by an UPDATE or an INSERT.
            for (int i = 0; i < infoList.size(); i++) {
                String query = "SELECT * FROM " + COMMON_PAGES_TABLE + " WHERE " + ID + " = ?";
                Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(infoList.get(i).getId())});
                if (cursor.getCount() > 0) {
                    // values1 never gets ID, so an update changes only the content columns and
                    // keeps the row's id.
                    values1.put(NAME, infoList.get(i).getName());
                    values1.put(TITLE, infoList.get(i).getTitle());
                    values1.put(BODY, infoList.get(i).getBody());
                    values1.put(ATTATCHED, infoList.get(i).getAttatched());
                    values1.put(LAST_UPDATE, infoList.get(i).getLastUpdate());
                    values1.put(IS_MENU, infoList.get(i).getIsMenu());
                    values1.put(PRIORITY, infoList.get(i).getPriority());
                    database.update(COMMON_PAGES_TABLE, values1, "id = ?", new String[]{infoList.get(i).getId()});
                } else {
                    values.put(ID, infoList.get(i).getId());
                    values.put(NAME, infoList.get(i).getName());
                    values.put(TITLE, infoList.get(i).getTitle());
                    values.put(BODY, infoList.get(i).getBody());
                    values.put(ATTATCHED, infoList.get(i).getAttatched());
                    values.put(LAST_UPDATE, infoList.get(i).getLastUpdate());
                    values.put(IS_MENU, infoList.get(i).getIsMenu());
                    values.put(PRIORITY, infoList.get(i).getPriority());
                    database.insert(COMMON_PAGES_TABLE, null, values);
                }
                cursor.close();
            }
        }
    }


    /**
     * Returns menu pages (is_menu 1), highest priority first.
     */
    public Cursor getHahis() {
        String q = SELECT_ALL + COMMON_PAGES_TABLE + " where " + IS_MENU + " =1  order by " + PRIORITY + " desc";
        return database.rawQuery(q, null);
    }

    /**
     * Returns non-menu pages (is_menu 0), highest priority first.
     */
    public Cursor getAbout() {
        String q = SELECT_ALL + COMMON_PAGES_TABLE + " where " + IS_MENU + " =0  order by " + PRIORITY + " desc";
        return database.rawQuery(q, null);
    }


    /**
     * Returns at most one row, holding the greatest last_update in the named table, or no rows if
     * the table is empty. The text sort is chronological only for zero-padded values like
     * "yyyy-MM-dd HH:mm", the form of the value AddHadis checks. tableName is spliced into the
     * SQL, so it must be one of the table names.
     */
    public Cursor getLastUpdateFromTable(String tableName) {
        return database.rawQuery("select " + LAST_UPDATE + " from " + tableName + " order by " + LAST_UPDATE +
                " desc limit 1", null);
    }

    /**
     * Removes the recorded prayer for that month, day and namaj_id; if several rows share that
     * key, all of them go.
     */
    public void deletedata(int month, int day, String namaj_id) {
        database.execSQL("delete  from " + PRAYER_INFO_TABLE + " where " + MONTH + "=? AND " + DAY + "=? AND " + NAMAJ_ID + "=?",
                new Object[]{month, day, namaj_id});
    }

    /**
     * Rows with online 0 are those that addData inserted or changed and that have not been marked
     * as sent since.
     */
    public Cursor getDataForServer() {
        return database.rawQuery("select * from prayer_info where online =0", null);
    }

    /**
     * Marks one row, found by its auto-increment id, as sent. A later addData on the same key sets
     * the flag back to 0.
     */
    public void changeOnlineStatus(int id) {
        database.execSQL("update prayer_info set " + ONLINE + " = 1 where id=" + id);
    }

    /**
     * Returns only namaj_id and prayer_time for each prayer recorded that day.
     */
    public Cursor getDailyPrayerTime(String month, String day){
        return database.rawQuery("select " + NAMAJ_ID + "," + PRAYER_TIME + " from " + PRAYER_INFO_TABLE + " where " + MONTH + "=? AND " + DAY + "=?",
                new String[]{String.valueOf(month), String.valueOf(day)});
    }
}
