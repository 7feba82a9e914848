/*
 * Launch screen that fills the local prayer schedule when it is empty and then routes the user on.
 * If the database returns no schedule rows and a ping succeeds, it requests the schedule from the
 * server and stores whatever arrives. The download is asynchronous, so after a 500 ms pause the
 * activity moves on without waiting for it. The login flag in SharedPrefManager picks Login or
 * MainActivity, and finish removes the splash from the back stack.
 */
package rz.hrsoftbd.prayertime.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;
import rz.hrsoftbd.prayertime.Models.Schedule;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.login_sign_up.Login;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

public class SplashScreenActivity extends AppCompatActivity {
    private static final String TAG = "SplashScreenActivity";
    private List<PrayerTimeSchedule> schedule = null;
    private List<PrayerTimeSchedule> prayerTimeSchedules;
    private DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launcher theme is set before super.onCreate so that it applies when the window is
        // created.
        setTheme(R.style.AppTheme_Launcher);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        databaseHelper = new DatabaseHelper(this);
        Cursor records = databaseHelper.getData();
        // Only the row count is needed, so the cursor is closed right away.
        int recordCount = records.getCount();
        records.close();
        // && short-circuits, so the ping only runs when the table is empty.
        if ((recordCount <= 0) && internetIsConnected()) {
            getPrayerTimeSchedule();
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (!SharedPrefManager.getInstance(this).loggedIn()) {
            startActivity(new Intent(this, Login.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    private void getPrayerTimeSchedule() {
        Log.d(TAG, "getPrayerTimeSchedule: is called");
        Call<Schedule> call = ApiClient
                .getInstance()
                .getApi()
                .getPrayerTimeSchedele();

        call.enqueue(new retrofit2.Callback<Schedule>() {
            @Override
            public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                // On success the schedule list is written to the database. Any other status shows
                // the server's status message in a toast.
                if (response.isSuccessful()) {
                    schedule = response.body().getSchedule();
                    databaseHelper.addPrayerSchedule(schedule);
                } else {
                    Toast.makeText(SplashScreenActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Schedule> call, Throwable t) {
            }
        });
    }

    /**
     * Runs a one-packet ping as a child process and waits for it to finish, at most two seconds
     * (-w 2). Exit code 0 means a reply came back. Any exception, such as the command being
     * unavailable, counts as no connection.
     */
    public boolean internetIsConnected() {
        Process ping = null;
        try {
            String command = "ping -c 1 -w 2 google.com";
            ping = Runtime.getRuntime().exec(command);
            return (ping.waitFor() == 0);
        } catch (Exception e) {
            return false;
        } finally {
            // destroy runs on every path, including after an exception from waitFor, so the child
            // process never outlives this call.
            if (ping != null) ping.destroy();
        }
    }

}
