/*
 * Shared base for Robolectric tests that talk to the test server. It builds accounts and
 * friendships with synchronous API calls, and opens MainActivity. It waits on the main looper for
 * asynchronous answers, and reads today's stored schedule back through DatabaseHelper. The runner
 * annotation here applies to every subclass.
 */
package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Models.LoginResponse;
import rz.hrsoftbd.prayertime.Models.User;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SetDate;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;
import rz.hrsoftbd.prayertime.retrofit.ApiInterface;

/**
 * Helpers for tests that run the app against the server stand-in, which run.sh starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Counts accounts made in this process, so two made within the same nanosecond still differ.
     */
    private static final AtomicInteger accounts = new AtomicInteger();

    protected static ApiInterface api() {
        return ApiClient.getInstance().getApi();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is ten seconds from now; past it the wait fails.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs what is queued on the main looper, including Retrofit callbacks posted there by
            // ApiClient's executor, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Once the deadline passes, fails with the name of what was awaited.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // Gives the network thread time to answer before the looper is drained again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new account on the server stand-in: {email, phone}. */
    protected static String[] newAccount(String firstname, String password) throws IOException {
        // For example, nanoTime 123 and counter 4 give "1234", used as the phone and inside the
        // email.
        String unique = System.nanoTime() + "" + accounts.incrementAndGet();
        String[] account = {firstname.toLowerCase() + unique + "@example.com", unique};
        // execute runs the call on the test thread. A null body, as for a non-2xx answer, fails
        // with an exception, and a false status fails the assertion.
        assertTrue(api().registration(firstname, "Test", account[0], account[1], password).execute().body().getStatus());
        return account;
    }

    /** Makes the two users friends through the stand-in: the first asks, the second accepts. */
    protected static void befriend(User sender, String receiverEmail) throws IOException {
        // The accept call takes the request id returned by the first call.
        String requestId = api().sendFriendRequest(receiverEmail, sender.getId()).execute().body().getId();
        assertTrue(api().friendRequestAccept(requestId).execute().body().getStatus());
    }

    /** Opens MainActivity as Login does, and waits for Home to store the downloaded schedule. */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DatabaseHelper db = new DatabaseHelper(main);
        // Home downloads and stores the schedule asynchronously; returning before any rows exist
        // would leave startTime with no row for today.
        waitFor("the schedule", () -> db.getPrayerSchedule().getCount() > 0);
        return main;
    }

    /** Today's start time of a prayer, 1 (Fozor) to 5 (Esha), from the stored schedule. */
    protected static String startTime(int prayer) {
        Cursor today = new DatabaseHelper(RuntimeEnvironment.getApplication()).getDailyPrayerRoutine(SetDate.getMonth(), SetDate.getDay());
        assertTrue(today.moveToFirst());
        // Columns run id, day, month, then the five prayers in order, so prayer 1 reads column 3
        // and prayer 5 reads column 7.
        return today.getString(prayer + 2);
    }

    /**
     * Selecting an item runs MainActivity's listener; idling the looper then lets the fragment
     * transaction commit.
     */
    protected static void show(MainActivity main, int navigationItem) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(navigationItem);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in through the API rather than the screen, and saves the user so that screens reading
     * SharedPrefManager see someone logged in.
     */
    protected static User logIn(String emailOrPhone, String password) throws IOException {
        LoginResponse response = api().login(emailOrPhone, password).execute().body();
        // When status is false, the server's message becomes the failure text.
        assertTrue(response.getMessage(), response.isStatus());
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(response.getUser());
        return response.getUser();
    }
}
