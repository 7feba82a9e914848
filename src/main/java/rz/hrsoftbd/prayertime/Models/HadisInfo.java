/*
 * Gson model for one content page as the server sends it. Every field is read as a String, id and
 * priority included, so any numeric use needs the caller to parse it.
 */
package rz.hrsoftbd.prayertime.Models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one content page row of tbl_common_pages.
 */
public class HadisInfo {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    /**
     * The serialized name must equal the JSON key exactly, spelling included, or Gson leaves the
     * field null.
     */
    @SerializedName("attatched")
    @Expose
    private String attatched;
    @SerializedName("last_update")
    @Expose
    private String lastUpdate;
    @SerializedName("is_menu")
    @Expose
    private String isMenu;
    /**
     * Kept as a String, so compared as text "10" sorts before "9".
     */
    @SerializedName("priority")
    @Expose
    private String priority;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getAttatched() {
        return attatched;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getIsMenu() {
        return isMenu;
    }

    public String getPriority() {
        return priority;
    }
}
