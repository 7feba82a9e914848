package rz.hrsoftbd.prayertime.Models;

/**
 * One prayer's window: it starts at startTime and ends when the next prayer starts, both "HH:mm".
 */
public class NamajStartTime {
    private int id;
    private String startTime;
    private String endTime;

    /**
     * Both times are stored as given. Nothing here checks their format or that start comes before
     * end.
     */
    public NamajStartTime(int id, String startTime, String endTime) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
