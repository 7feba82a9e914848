/*
 * Drives the Login, Registration and ForgotActivity screens through Robolectric against the test
 * server. Each test checks what a screen leaves behind: the next started activity, the latest
 * toast, field errors, and whether a user is saved. Accounts come from newAccount, so every test
 * works on a fresh, unique email and phone. One test swaps ApiClient's api field by reflection to
 * force a 404, then restores it.
 */
package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rz.hrsoftbd.prayertime.Activities.ForgotActivity;
import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Utils.Config;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.login_sign_up.Login;
import rz.hrsoftbd.prayertime.login_sign_up.Registration;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;
import rz.hrsoftbd.prayertime.retrofit.ApiInterface;

/** Log in, register and the forgotten password, through their screens against the stand-in. */
public class AccountTest extends AppTest {

    /**
     * Sets the text directly, as typing would, without key events.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the Login screen; returns the screen it opened, or null. */
    private static Login logInOnScreen(String emailOrPhone, String password) {
        // setup runs create, start and resume, so the fields exist before anything is typed.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.email, emailOrPhone);
        type(login, R.id.password, password);
        // The click handler is called with null in place of the button's view.
        login.loginButton(null);
        return login;
    }

    private static void assertOpensMain(Login login) {
        // peek leaves the intent queued, so getNextStartedActivity below can take it.
        waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRightPasswordSavesTheUserAndOpensMain() throws Exception {
        String[] account = newAccount("Login", "secret1");
        // account[1] is the phone, so this checks that a phone number logs in too.
        Login login = logInOnScreen(account[1], "secret1");
        assertOpensMain(login);
        assertTrue(SharedPrefManager.getInstance(login).loggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        String[] account = newAccount("Wrong", "secret1");
        // Logs in by email with the wrong password, then compares the server's exact message.
        Login login = logInOnScreen(account[0], "secret2");
        waitFor("the server's message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong email, phone or password", ShadowToast.getTextOfLatestToast());
        // A refused login must start no activity and save no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!SharedPrefManager.getInstance(login).loggedIn());
    }

    @Test
    public void aLoginAnsweredWithAnErrorStatusShowsItAndStaysOnLogin() throws Exception {
        String[] account = newAccount("Status", "secret1");
        // The stand-in answers 404 Not Found under a path that it does not serve.
        Field api = ApiClient.class.getDeclaredField("api");
        api.setAccessible(true);
        Object served = api.get(ApiClient.getInstance());
        api.set(ApiClient.getInstance(), new Retrofit.Builder().baseUrl(Config.base_url + "missing/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build().create(ApiInterface.class));
        try {
            Login login = logInOnScreen(account[0], "secret1");
            waitFor("the status", () -> ShadowToast.getTextOfLatestToast() != null);
            // A null body makes the screen show response.message(), which here is the HTTP reason
            // phrase "Not Found".
            assertEquals("Not Found", ShadowToast.getTextOfLatestToast());
            // The latest dialog must not be left showing after the error.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // Restored in finally, even when an assertion fails, so later tests in the same
            // process reach the served paths.
            api.set(ApiClient.getInstance(), served);
        }
    }

    @Test
    public void aShortOrEmptyPasswordShowsItsErrorAndSendsNothing() {
        // "abc" has three characters, under the six required; the empty case gets its own message.
        // Both are caught on the device.
        Login login = logInOnScreen("someone@example.com", "abc");
        assertEquals("Password Must be 6 Digit", ((EditText) login.findViewById(R.id.password)).getError().toString());
        login = logInOnScreen("someone@example.com", "");
        assertEquals("Password is Empty", ((EditText) login.findViewById(R.id.password)).getError().toString());
        // No dialog was ever created, which shows that no request was sent.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aNewAccountCanLogIn() {
        // nanoTime makes the email and phone unique per run, so they cannot collide with an
        // account left by an earlier run.
        String unique = String.valueOf(System.nanoTime());
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        type(registration, R.id.firstname, "New");
        type(registration, R.id.lastname, "User");
        type(registration, R.id.email, "new" + unique + "@example.com");
        type(registration, R.id.phone, unique);
        type(registration, R.id.password, "secret1");
        registration.signUp(null);
        // The screen finishes only on status true, so this waits for a successful registration.
        waitFor("registration", registration::isFinishing);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertOpensMain(logInOnScreen("new" + unique + "@example.com", "secret1"));
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterEmailAndPhoneMatch() throws Exception {
        String[] account = newAccount("Forgot", "secret1");
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        type(forgot, R.id.email, account[0]);
        type(forgot, R.id.phone, account[1]);
        forgot.matchAccount(null);
        View newPassword = forgot.findViewById(R.id.newPasswordLayout);
        // The layout becomes visible only after the server confirms that the email and phone
        // belong to one account.
        waitFor("the match", () -> newPassword.getVisibility() == View.VISIBLE);
        type(forgot, R.id.new_password, "newsecret");
        type(forgot, R.id.confirm_password, "newsecret");
        forgot.updatePassword(null);
        // Finishing means the server accepted the new password; logging in with it then proves it
        // replaced the old one.
        waitFor("the update", forgot::isFinishing);
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
        assertOpensMain(logInOnScreen(account[0], "newsecret"));
    }
}
