package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for a friend's prayer records for one date.
 */
public class PrayerRoutineResponse {

    /**
     * Stays null when the answer has no "prayer_routine" key, so check for null before iterating.
     */
    @SerializedName("prayer_routine")
    @Expose
    private List<PrayerRoutine> prayerRoutine = null;

    public List<PrayerRoutine> getPrayerRoutine() {
        return prayerRoutine;
    }
}
