/*
 * Wraps the JSON object whose "schedule" key holds the list of daily prayer times; the list stays
 * null until Gson or setSchedule fills it.
 */
package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schedule {

    @SerializedName("schedule")
    @Expose
    private List<PrayerTimeSchedule> schedule = null;

    public List<PrayerTimeSchedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<PrayerTimeSchedule> schedule) {
        this.schedule = schedule;
    }

}
