package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the answer to a friend request: the request's id, which friend_accept takes.
 */
public class SendFriendRequest {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
