/*
 * Stores the logged-in user as Gson JSON under "user", and a row id under "row_id", in one private
 * preferences file. loggedIn only tests whether the user key exists.
 */
package rz.hrsoftbd.prayertime.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import rz.hrsoftbd.prayertime.Models.User;

/**
 * Keeps the logged-in user, as the server sent it, and the last prayer row id in
 * SharedPreferences.
 */
public class SharedPrefManager {
    private static final String PREF_NAME = "prayer_time_pref";
    private static final String USER = "user";
    private static final String ROW_ID = "row_id";
    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        // Keeps the application context, so the manager holds no reference to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh manager, but all of them read and write the same file, so no
     * stored state is lost between them.
     */
    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    public void saveUser(User user) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following loggedIn already sees the user.
        preferences.edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public boolean loggedIn() {
        return preferences.contains(USER);
    }

    public User getUser() {
        // With nothing stored the string is null, and Gson returns null for it.
        return new Gson().fromJson(preferences.getString(USER, null), User.class);
    }

    public void addRowId(int rowId) {
        preferences.edit().putInt(ROW_ID, rowId).apply();
    }
}
