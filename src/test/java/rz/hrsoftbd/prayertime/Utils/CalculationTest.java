package rz.hrsoftbd.prayertime.Utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import rz.hrsoftbd.prayertime.AppTest;
import rz.hrsoftbd.prayertime.Models.NamajDoneTime;
import rz.hrsoftbd.prayertime.Models.NamajStartTime;

public class CalculationTest extends AppTest {

    /** Fozor 05:00, Johor 12:00, Asor 15:30, Magrib 17:30, Esha 19:00. */
    private static Calculation done(NamajDoneTime... doneTimes) {
        List<NamajStartTime> starts = Arrays.asList(new NamajStartTime(1, "05:00", "12:00"), new NamajStartTime(2, "12:00", "15:30"),
                new NamajStartTime(3, "15:30", "17:30"), new NamajStartTime(4, "17:30", "19:00"), new NamajStartTime(5, "19:00", "05:00"));
        return new Calculation(starts, new ArrayList<>(Arrays.asList(doneTimes)));
    }

    private static long fozor(String time) throws Exception {
        return done(new NamajDoneTime("1", time)).getFozorCalculation();
    }

    private static long johor(String time) throws Exception {
        return done(new NamajDoneTime("2", time)).getjohorCalculation();
    }

    private static long asor(String time) throws Exception {
        return done(new NamajDoneTime("3", time)).getAsorCalculation();
    }

    private static long magrib(String time) throws Exception {
        return done(new NamajDoneTime("4", time)).getMagribCalculation();
    }

    private static long esha(String time) throws Exception {
        return done(new NamajDoneTime("5", time)).getEshaCalculation();
    }

    @Test
    public void eachPrayerIsScoredByItsOwnBandsOfMinutesAfterItsStart() throws Exception {
        assertEquals(100, fozor("05:29"));
        assertEquals(85, fozor("05:30"));
        assertEquals(30, fozor("08:45"));
        assertEquals(50, fozor("04:59"));
        assertEquals(100, johor("13:49"));
        assertEquals(80, johor("13:50"));
        assertEquals(35, johor("16:10"));
        assertEquals(100, asor("15:59"));
        assertEquals(70, asor("16:00"));
        assertEquals(40, asor("17:10"));
        assertEquals(100, magrib("17:39"));
        assertEquals(80, magrib("17:40"));
        assertEquals(50, magrib("18:45"));
        assertEquals(100, esha("19:19"));
        assertEquals(85, esha("19:20"));
        assertEquals(35, esha("00:20"));
    }

    @Test
    public void doneTimesCountOnlyForThePrayerWithTheirId() throws Exception {
        Calculation johorOnly = done(new NamajDoneTime("2", "12:00"));
        assertEquals(0, johorOnly.getFozorCalculation());
        assertEquals(100, johorOnly.getjohorCalculation());
        assertEquals(0, done().getEshaCalculation());
        assertEquals(85, done(new NamajDoneTime("1", "05:00"), new NamajDoneTime("1", "05:40")).getFozorCalculation());
    }
}
