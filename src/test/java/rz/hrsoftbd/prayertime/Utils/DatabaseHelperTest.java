package rz.hrsoftbd.prayertime.Utils;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rz.hrsoftbd.prayertime.AppTest;

public class DatabaseHelperTest extends AppTest {
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    private long tick(String prayer, String time, int day) {
        return db.addData("1", prayer, "7", time, "2026-03-0" + day, "2026-03-0" + day + " " + time, day, 3);
    }

    @Test
    public void recordsAreUpsertedByMonthDayAndPrayer() {
        tick("1", "05:10", 5);
        tick("1", "05:20", 5);
        tick("2", "12:30", 5);
        tick("1", "05:15", 6);
        assertEquals(3, db.getData().getCount());
        Cursor fozor = db.getNamajWithId(3, 5, "1");
        fozor.moveToFirst();
        assertEquals("05:20", fozor.getString(3));
    }

    @Test
    public void deleteRemovesOnlyThatPrayerOnThatDay() {
        tick("1", "05:10", 5);
        tick("2", "12:30", 5);
        db.deletedata(3, 5, "1");
        assertEquals(0, db.getNamajWithId(3, 5, "1").getCount());
        assertEquals(1, db.getNamajWithId(3, 5, "2").getCount());
    }

    @Test
    public void aRecordIsPendingUntilMarkedSentAndAgainWhenRewritten() {
        int row = (int) tick("1", "05:10", 5);
        assertEquals(1, db.getDataForServer().getCount());
        db.changeOnlineStatus(row);
        assertEquals(0, db.getDataForServer().getCount());
        tick("1", "05:30", 5);
        assertEquals(1, db.getDataForServer().getCount());
    }
}
