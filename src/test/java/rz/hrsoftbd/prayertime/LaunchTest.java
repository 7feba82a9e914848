package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.time.Year;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Activities.SplashScreenActivity;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.login_sign_up.Login;

public class LaunchTest extends AppTest {

    /** The app as it would be with ping failing. */
    public static class OfflineSplash extends SplashScreenActivity {
        @Override
        public boolean internetIsConnected() {
            return false;
        }
    }

    private static String launch(Class<? extends Activity> splash) {
        Activity activity = Robolectric.buildActivity(splash).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunStoresTheDownloadedScheduleAndOpensLogin() {
        assertEquals(Login.class.getName(), launch(SplashScreenActivity.class));
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        waitFor("the schedule", () -> db.getPrayerSchedule().getCount() > 0);
        assertEquals(Year.now().length(), db.getPrayerSchedule().getCount());
    }

    @Test
    public void withoutNetworkNothingIsDownloadedAndLoginOpens() {
        assertEquals(Login.class.getName(), launch(OfflineSplash.class));
        assertEquals(0, new DatabaseHelper(RuntimeEnvironment.getApplication()).getPrayerSchedule().getCount());
    }

    @Test
    public void aSavedUserGoesStraightToMainActivity() throws Exception {
        String[] account = newAccount("Launch", "secret1");
        logIn(account[0], "secret1");
        assertEquals(MainActivity.class.getName(), launch(OfflineSplash.class));
    }
}
