package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the friend list: the friend's user id and name.
 */
public class Friends {

    /**
     * friend_id is kept as text and passed on unchanged as a String extra.
     */
    @SerializedName("friend_id")
    @Expose
    private String friendId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getFriendId() {
        return friendId;
    }

    public String getName() {
        return name;
    }

    /**
     * This is the text each row of the friends list shows.
     */
    @Override
    public String toString() {
        return name;
    }
}
