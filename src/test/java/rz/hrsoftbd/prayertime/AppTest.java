package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rz.hrsoftbd.prayertime.Models.LoginResponse;
import rz.hrsoftbd.prayertime.Models.User;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;
import rz.hrsoftbd.prayertime.retrofit.ApiInterface;

/**
 * Helpers for tests that run the app against the server stand-in, which run.sh starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final AtomicInteger accounts = new AtomicInteger();

    protected static ApiInterface api() {
        return ApiClient.getInstance().getApi();
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new account on the server stand-in: {email, phone}. */
    protected static String[] newAccount(String firstname, String password) throws IOException {
        String unique = System.nanoTime() + "" + accounts.incrementAndGet();
        String[] account = {firstname.toLowerCase() + unique + "@example.com", unique};
        assertTrue(api().registration(firstname, "Test", account[0], account[1], password).execute().body().getStatus());
        return account;
    }

    protected static User logIn(String emailOrPhone, String password) throws IOException {
        LoginResponse response = api().login(emailOrPhone, password).execute().body();
        assertTrue(response.getMessage(), response.isStatus());
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(response.getUser());
        return response.getUser();
    }
}
