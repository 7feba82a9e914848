package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user as the server sends it; SharedPrefManager keeps it.
 */
public class User {

    /**
     * Only id is mapped, so saving a User keeps no other key the server sends with it.
     */
    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }
}
