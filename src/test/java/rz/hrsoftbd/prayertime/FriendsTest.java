package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import rz.hrsoftbd.prayertime.Activities.FriendReportActivity;
import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Models.User;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SetDate;

/** The friends list in MainActivity opens a friend's report, read from the stand-in. */
public class FriendsTest extends AppTest {

    private static void pickDate(FriendReportActivity report, LocalDate date) {
        report.findViewById(R.id.enDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aFriendsRecordsAndScoresShowForTheChosenDate() throws Exception {
        String[] amina = newAccount("Amina", "secret1");
        User aminaUser = logIn(amina[0], "secret1");
        String[] bilal = newAccount("Bilal", "secret1");
        befriend(aminaUser, bilal[0]);
        logIn(bilal[0], "secret1");
        MainActivity main = openMain();
        String fajr = startTime(1);
        api().namajReportUpload(String.valueOf(aminaUser.getId()), "1", SetDate.getDate(), fajr).execute();

        show(main, R.id.nav_friends);
        ListView friends = (ListView) main.findViewById(R.id.friendsList);
        waitFor("the friend list", () -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        assertEquals("Amina Test", friends.getAdapter().getItem(0).toString());
        shadowOf(friends).performItemClick(0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(String.valueOf(aminaUser.getId()), intent.getStringExtra("seletedId"));

        FriendReportActivity report = Robolectric.buildActivity(FriendReportActivity.class, intent).setup().get();
        assertEquals("Report of Amina Test", text(report, R.id.friendName));
        waitFor("the friend's report", () -> text(report, R.id.fozorCal).equals("100%"));
        assertEquals(SetDate.ConvertTime(fajr), text(report, R.id.fozorDoneTime));
        assertEquals("20%", text(report, R.id.totalReport));

        // A date without records scores nothing, whatever today's were.
        pickDate(report, LocalDate.now().minusDays(1));
        waitFor("yesterday's report", () -> text(report, R.id.fozorCal).equals("0%"));
        assertEquals("00:00", text(report, R.id.fozorDoneTime));
        assertEquals("0%", text(report, R.id.totalReport));

        // Another date is scored against its own start times, which are shown: the day whose Fozor
        // starts farthest from today's, done at its start.
        LocalDate other = null;
        String otherFajr = null;
        long farthest = -1;
        Cursor schedule = new DatabaseHelper(report).getPrayerSchedule();
        while (schedule.moveToNext()) {
            long gap = Math.abs(Duration.between(LocalTime.parse(fajr), LocalTime.parse(schedule.getString(3))).toMinutes());
            if (gap > farthest) {
                farthest = gap;
                otherFajr = schedule.getString(3);
                other = LocalDate.of(LocalDate.now().getYear(), schedule.getInt(2), schedule.getInt(1));
            }
        }
        String otherStart = SetDate.ConvertTime(otherFajr);
        api().namajReportUpload(String.valueOf(aminaUser.getId()), "1", other.toString(), otherFajr).execute();
        pickDate(report, other);
        waitFor("that date's report", () -> text(report, R.id.fozorDoneTime).equals(otherStart));
        assertEquals(otherStart, text(report, R.id.rightTimeFozor));
        assertEquals("100%", text(report, R.id.fozorCal));
    }
}
