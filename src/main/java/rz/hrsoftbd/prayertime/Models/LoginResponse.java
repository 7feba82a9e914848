package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the login answer: the user when status is true, else the server's message.
 */
public class LoginResponse extends GeneralResponse {

    /**
     * Null when the login fails, so read it only when isStatus() is true.
     */
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Returns the same value as getStatus().
     */
    public boolean isStatus() {
        return getStatus();
    }

    public User getUser() {
        return user;
    }
}
