package rz.hrsoftbd.prayertime.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import rz.hrsoftbd.prayertime.AppTest;

/** The tabular Islamic calendar with the astronomical epoch, as the Kuwaiti algorithm gives it. */
public class HijriDateTest extends AppTest {

    @Test
    public void knownDatesConvert() {
        assertEquals("25 Ramadan 1420 AH", new HijriDate(2000, 1, 1).writeIslamicDate());
        assertEquals("2 Ramadan 1445 AH", new HijriDate(2024, 3, 11).writeIslamicDate());
        assertEquals("30 Dhul Hijja 1445 AH", new HijriDate(2024, 7, 6).writeIslamicDate());
        assertEquals("1 Muharram 1446 AH", new HijriDate(2024, 7, 7).writeIslamicDate());
    }
}
