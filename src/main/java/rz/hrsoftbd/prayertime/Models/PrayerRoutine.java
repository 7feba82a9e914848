/*
 * Holds one recorded prayer as Gson maps it from JSON keys such as namaj_id and prayer_date. The
 * snake_case keys match the column names DatabaseHelper uses for prayer_info, and @Expose marks
 * each field for Gson when exposure filtering is turned on.
 */
package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrayerRoutine {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The id is carried as a string here, although prayer_info stores namaj_id in an integer
     * column.
     */
    @SerializedName("namaj_id")
    @Expose
    private String namajId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("prayer_date")
    @Expose
    private String prayerDate;
    /**
     * Date, time and last-update values stay as raw strings, and nothing in this class parses or
     * checks them.
     */
    @SerializedName("prayer_time")
    @Expose
    private String prayerTime;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNamajId() {
        return namajId;
    }

    public void setNamajId(String namajId) {
        this.namajId = namajId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPrayerDate() {
        return prayerDate;
    }

    public void setPrayerDate(String prayerDate) {
        this.prayerDate = prayerDate;
    }

    public String getPrayerTime() {
        return prayerTime;
    }

    public void setPrayerTime(String prayerTime) {
        this.prayerTime = prayerTime;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

}
