/*
 * Holds one day's six times as text, together with its id, day and month. Gson fills it by field
 * name from the server's JSON, while the constructor serves rows read back in table column order.
 */
package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the yearly schedule, as the server sends it and as the prayer_schedule table holds
 * it; the constructor follows that table's column order. Times are 24-hour "HH:mm".
 */
public class PrayerTimeSchedule {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("day")
    @Expose
    private int day;
    /**
     * Runs 1 to 12; PrayerScheduleAdapter subtracts one to index month_array.
     */
    @SerializedName("month")
    @Expose
    private int month;
    @SerializedName("fajar")
    @Expose
    private String fajar;
    @SerializedName("dhuhr")
    @Expose
    private String dhuhr;
    @SerializedName("asr")
    @Expose
    private String asr;
    @SerializedName("maghrib")
    @Expose
    private String maghrib;
    @SerializedName("isha")
    @Expose
    private String isha;
    @SerializedName("sunrise")
    @Expose
    private String sunrise;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    @SerializedName("last_update")
    @Expose
    private String last_update;

    /**
     * sunrise comes after isha here, not in clock order. All six times are Strings, so swapped
     * arguments still compile but show the wrong times.
     */
    public PrayerTimeSchedule(int id, int day, int month, String fajar, String dhuhr, String asr, String maghrib,
                              String isha, String sunrise, String last_update) {
        this.id = id;
        this.day = day;
        this.month = month;
        this.fajar = fajar;
        this.dhuhr = dhuhr;
        this.asr = asr;
        this.maghrib = maghrib;
        this.isha = isha;
        this.sunrise = sunrise;
        this.last_update = last_update;
    }

    public int getId() {
        return id;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getFajar() {
        return fajar;
    }

    public String getDhuhr() {
        return dhuhr;
    }

    public String getAsr() {
        return asr;
    }

    public String getMaghrib() {
        return maghrib;
    }

    public String getIsha() {
        return isha;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getLast_update() {
        return last_update;
    }
}
