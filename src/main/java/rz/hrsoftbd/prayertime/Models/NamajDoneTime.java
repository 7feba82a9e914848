/*
 * Pairs a prayer id with the time it was performed; Calculation matches the id against "1" to "5"
 * and parses doneTime as 24-hour HH:mm.
 */
package rz.hrsoftbd.prayertime.Models;

public class NamajDoneTime {
    private String id;
    private String doneTime;

    public NamajDoneTime(String id, String doneTime) {
        this.id = id;
        this.doneTime = doneTime;
    }

    public NamajDoneTime(){}

    public String getId() {
        return id;
    }
    public void setId(String id){
        this.id = id;
    }

    public String getDoneTime() {
        return doneTime;
    }
    public void setDoneTime(String doneTime){
        this.doneTime = doneTime;
    }

}
