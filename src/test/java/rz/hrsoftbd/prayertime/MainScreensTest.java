package rz.hrsoftbd.prayertime;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Models.PrayerRoutine;
import rz.hrsoftbd.prayertime.Models.User;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SetDate;

/** Home, the month timetable and my report, in MainActivity as the app opens it. */
public class MainScreensTest extends AppTest {

    @Test
    public void homeRecordsATickRemovesItOnUntickAndUploadsIt() throws Exception {
        String[] account = newAccount("Home", "secret1");
        User user = logIn(account[0], "secret1");
        MainActivity main = openMain();
        DatabaseHelper db = new DatabaseHelper(main);
        int month = Integer.parseInt(SetDate.getMonth()), day = Integer.parseInt(SetDate.getDay());
        CheckBox fozor = main.findViewById(R.id.checkBoxFozor);

        fozor.performClick();
        Cursor record = db.getNamajWithId(month, day, "1");
        assertEquals(1, record.getCount());
        record.moveToFirst();
        assertEquals(SetDate.ConvertTime(record.getString(3)), text(main, R.id.textViewPrayerRecordFozor));

        fozor.performClick();
        assertEquals(0, db.getNamajWithId(month, day, "1").getCount());
        assertEquals("00:00", text(main, R.id.textViewPrayerRecordFozor));

        fozor.performClick();
        openMain();
        waitFor("the upload", () -> db.getDataForServer().getCount() == 0);
        // The stand-in now holds the record: a friend sees it.
        String[] friend = newAccount("Friend", "secret1");
        User friendUser = logIn(friend[0], "secret1");
        befriend(user, friend[0]);
        List<PrayerRoutine> seen = api().getFriendPrayerRoutine(friendUser.getId(), String.valueOf(user.getId()), SetDate.getDate())
                .execute().body().getPrayerRoutine();
        assertEquals(1, seen.size());
        assertEquals("1", seen.get(0).getNamajId());
    }

    @Test
    public void theTimetableListsTheDaysOfTheChosenMonth() throws Exception {
        logIn(newAccount("Times", "secret1")[0], "secret1");
        MainActivity main = openMain();
        show(main, R.id.nav_times);
        Spinner months = main.findViewById(R.id.month_spin);
        RecyclerView days = main.findViewById(R.id.prayerScheduleRecyclerview);
        assertEquals(LocalDate.now().getMonthValue() - 1, months.getSelectedItemPosition());
        waitFor("this month's days", () -> days.getAdapter() != null
                && days.getAdapter().getItemCount() == YearMonth.now().lengthOfMonth());

        months.setSelection(1);
        waitFor("February's days", () -> days.getAdapter().getItemCount() == YearMonth.of(LocalDate.now().getYear(), 2).lengthOfMonth());
    }

    @Test
    public void myReportScoresAPrayerDoneOnTimeAndAverages() throws Exception {
        User user = logIn(newAccount("Report", "secret1")[0], "secret1");
        MainActivity main = openMain();
        String fajr = startTime(1);
        new DatabaseHelper(main).addData("1", "1", String.valueOf(user.getId()), fajr, SetDate.getDate(), SetDate.getDateAndTime(),
                Integer.parseInt(SetDate.getDay()), Integer.parseInt(SetDate.getMonth()));
        show(main, R.id.nav_report);
        assertEquals(SetDate.ConvertTime(fajr), text(main, R.id.fozorDoneTime));
        assertEquals("100%", text(main, R.id.fozorCal));
        assertEquals("0%", text(main, R.id.johorCal));
        assertEquals("20%", text(main, R.id.totalReport));
    }

    @Test
    public void myReportOpensWithItsPlaceholdersBeforeAnyScheduleIsStored() throws Exception {
        logIn(newAccount("Empty", "secret1")[0], "secret1");
        MainActivity main = openMain();
        new DatabaseHelper(main).addPrayerSchedule(Collections.emptyList());
        show(main, R.id.nav_report);
        assertEquals("00:00", text(main, R.id.rightTimeFozor));
        assertEquals("0%", text(main, R.id.totalReport));
    }

    @Test
    public void theBottomNavigationShowsEveryTabTitleOnEveryTab() throws Exception {
        logIn(newAccount("Tabs", "secret1")[0], "secret1");
        MainActivity main = openMain();
        for (int tab : new int[]{R.id.nav_home, R.id.nav_times, R.id.nav_report, R.id.nav_friends}) {
            show(main, tab);
            List<String> shown = new ArrayList<>();
            collectShownText(main.findViewById(R.id.bottom_navigation), shown);
            assertEquals(Arrays.asList("Home", "Times", "Report", "Friends"), shown);
        }
    }

    private static void collectShownText(View view, List<String> shown) {
        if (view instanceof TextView && view.isShown()) {
            shown.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShownText(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
