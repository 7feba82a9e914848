/*
 * Formats the device's current clock into strings using android.text.format.DateFormat patterns,
 * and converts a 24-hour time string to 12-hour form with SimpleDateFormat. Each method reads a
 * fresh Date, so two separate calls can fall on different sides of a minute or of midnight.
 */
package rz.hrsoftbd.prayertime.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SetDate {
    public static String setDate() {
        return android.text.format.DateFormat.format("d MMMM yyyy ", new Date().getTime()).toString();
    }

    public static String getDate() {
        return android.text.format.DateFormat.format("yyyy-MM-dd", new Date().getTime()).toString();
    }

    public static String getDateAndTime() { //will return 0000-00-00 HH:mm formated date
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm ", new Date().getTime()).toString();
    }

    public static String getMonth() {
        return android.text.format.DateFormat.format("MM", new Date().getTime()).toString();
    }

    public static String getDay() {
        return android.text.format.DateFormat.format("dd", new Date().getTime()).toString();
    }

    public static String getYear() {
        return android.text.format.DateFormat.format("yyyy", new Date().getTime()).toString();
    }

    public static String getTime() {
        // hh is the 12-hour field and a is the AM/PM marker, so 14:05 comes out as 02:05 PM.
        return android.text.format.DateFormat.format("hh:mm a", new Date().getTime()).toString();
    }

    public static String getTime24() { //will return 24 hours current time
        return android.text.format.DateFormat.format("HH:mm", new Date().getTime()).toString();
    }

    /**
     * Returns null when the input does not parse as HH:mm, so callers must handle null; for
     * example 07:05 becomes 07:05 AM. Both formatters use the default locale, which decides the
     * AM/PM text.
     */
    public static String ConvertTime(String time) { //20:50  to 08:50 PM
        SimpleDateFormat sdf24 = new SimpleDateFormat("HH:mm");
        SimpleDateFormat sdf12 = new SimpleDateFormat("hh:mm aa");
        String time12 = null;
        try {
            time12 = sdf12.format(sdf24.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time12;
    }
    public static String getHour() {
        // Uses the 12-hour hh field with no AM/PM marker, so 14:00 and 02:00 both give 02.
        return android.text.format.DateFormat.format("hh", new Date().getTime()).toString();
    }
}
