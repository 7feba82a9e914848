/*
 * Converts a Gregorian date to an Islamic date by arithmetic. The date first becomes a Julian day
 * number, and that day count is then split into 30-year cycles of 10631 days, then into years and
 * months. writeIslamicDate runs the conversion and formats the Islamic day, month name and year.
 */
package rz.hrsoftbd.prayertime.Utils;

/**
 * Each instance holds its own Gregorian date, set by the constructor.
 */
public class HijriDate {
    /**
     * The month is 1-based, e.g. 2 for February. kuwaiticalendar replaces these fields with values
     * recomputed from the day number.
     */
    double year, month, day;

    public HijriDate(double yr, double m, double dd) {
        this.year = yr;
        this.month = m;
        this.day = dd;
    }

    /**
     * Reads the Gregorian year, month and day set by the constructor, then overwrites those fields;
     * the adjust flag is unused.
     */
    double[] kuwaiticalendar(boolean adjust) {

        double gMonth = month;
        double gYear = year;
        // January and February count as months 13 and 14 of the previous year, so February 2020
        // becomes month 14 of 2019.
        if (gMonth < 3) {
            gYear -= 1;
            gMonth += 12;
        }

        // Gregorian reform correction
        double a = Math.floor(gYear / 100.0);
        // Worked example for 2019: a = 20, so b = 2 - 20 + 5 = -13.
        double b = 2 - a + Math.floor(a / 4.0);
        if (gYear < 1583)
            b = 0;
        if (gYear == 1582) {
            if (gMonth > 10)
                b = -10;
            if (gMonth == 10)
                b = day > 4 ? -10 : 0;
        }

        double jd = Math.floor(365.25 * (gYear + 4716)) + Math.floor(30.6001 * (gMonth + 1)) + day + b - 1524;

        // convert the day number back to a Gregorian date, stored in the fields
        double b2 = 0;
        if (jd > 2299160) {
            double alpha = Math.floor((jd - 1867216.25) / 36524.25);
            b2 = alpha + 1 - Math.floor(alpha / 4.0);
        }
        double bb = b2 + jd + 1524;
        double cc = Math.floor((bb - 122.1) / 365.25);
        double dd = bb - Math.floor(365.25 * cc);
        double ee = Math.floor(dd / 30.6001);
        day = dd - Math.floor(30.6001 * ee);
        month = ee - 1;
        if (ee > 13) {
            cc += 1;
            month = ee - 13;
        }
        year = cc - 4716;

        // gmod keeps the weekday in the range 1 to 7 even for a negative day number.
        double weekDay = gmod(jd + 1, 7) + 1;

        // The mean year length, 10631 / 30, is about 354.37 days.
        double iyear = 10631.0 / 30.0;
        double epochastro = 1948084;

        double guess = jd - epochastro;

        double n = Math.floor((guess) / 10631.0); // 10631-day 30-year cycle

        double r = guess - 10631.0 * n;

        double j = Math.floor((r - 0.1335) / iyear);

        n = n * 30.0 + j; // converted

        r = r - Math.floor(j * iyear + 0.1335);

        j = Math.floor((28.5001 + r) / 29.5);

        // Caps the month index at 12 so that m never exceeds 11.
        if (j == 13)
            j = 12;

        double d = r - Math.floor(29.5001 * j - 29);

        double m = j - 1;
        double y = n;

        // Layout: slots 0 to 2 hold the Gregorian day, 0-based month and year; slot 3 holds the
        // day number minus one; slot 4 holds the weekday counted from 0; slots 5 to 7 hold the
        // Islamic day, 0-based month and year.
        double[] retDate = new double[8];
        retDate[0] = day;
        retDate[1] = month - 1;
        retDate[2] = year;
        retDate[3] = jd - 1;
        retDate[4] = weekDay - 1;
        retDate[5] = d;
        retDate[6] = m;
        retDate[7] = y;

        return retDate;
    }

    /**
     * Returns a modulo that is never negative for a positive m: gmod(-1, 7) is 6, whereas -1 % 7
     * is -1.
     */
    static double gmod(double n, double m) {
        return ((n % m) + m) % m;
    }

    public String writeIslamicDate() {
        String[] ar = new String[]{
                "Muharram",
                "Safar",
                "Rabi'ul Awwal",
                "Rabi'ul Akhir",
                "Jumadal Ula",
                "Jumadal Akhira",
                "Rajab",
                "Sha'ban",
                "Ramadan",
                "Shawwal",
                "Dhul Qa'ada",
                "Dhul Hijja"};

        double[] retCalendar = kuwaiticalendar(true);

        // Example: d = 1, m = 8 and y = 1445 print "1 Ramadan 1445 AH".
        return (int) retCalendar[5] + " " + ar[(int) retCalendar[6]] + " " + (int) retCalendar[7] + " AH";
    }

}
