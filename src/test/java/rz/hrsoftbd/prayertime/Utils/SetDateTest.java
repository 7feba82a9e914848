package rz.hrsoftbd.prayertime.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import rz.hrsoftbd.prayertime.AppTest;

public class SetDateTest extends AppTest {

    @Test
    public void convertTimeTurns24HourTimesInto12HourOnes() {
        assertEquals("08:50 PM", SetDate.ConvertTime("20:50"));
        assertEquals("12:05 AM", SetDate.ConvertTime("00:05"));
        // A ticked prayer's time is stored with the space before it.
        assertEquals("05:07 AM", SetDate.ConvertTime(" 05:07"));
    }
}
