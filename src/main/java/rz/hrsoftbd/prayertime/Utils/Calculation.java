/*
 * Scores how soon each of the five daily prayers was performed after its start time. Each scoring
 * method reads one start time from namajStartTimes at a fixed index (0 to 4) and finds the done
 * time whose id is the matching "1" to "5". It takes the minute gap between the two through diff
 * and maps that gap to a score through a fixed table of ranges. Both lists must be set before
 * scoring, and the start list must hold at least five entries in prayer order.
 */
package rz.hrsoftbd.prayertime.Utils;

import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rz.hrsoftbd.prayertime.Models.NamajDoneTime;
import rz.hrsoftbd.prayertime.Models.NamajStartTime;

public class Calculation {
    /**
     * Start times in prayer order: index 0 pairs with done-time id "1", and index 4 pairs with id
     * "5".
     */
    private List<NamajStartTime> namajStartTimes;
    /**
     * Done times may come in any order, because each scorer scans the whole list for its own id.
     */
    private List<NamajDoneTime>namajDoneTimes;
    private static final String TAG = "Calculation";

    public Calculation(List<NamajStartTime> namajStartTimes, List<NamajDoneTime> namajDoneTimes) {
        this.namajStartTimes = namajStartTimes;
        this.namajDoneTimes = namajDoneTimes;
    }

    public List<NamajStartTime> getNamajStartTimes() {
        return namajStartTimes;
    }

    public void setNamajStartTimes(List<NamajStartTime> namajStartTimes) {
        this.namajStartTimes = namajStartTimes;
    }

    public List<NamajDoneTime> getNamajDoneTimes() {
        return namajDoneTimes;
    }

    public void setNamajDoneTimes(List<NamajDoneTime> namajDoneTimes) {
        this.namajDoneTimes = namajDoneTimes;
    }

    public String calculation() {
        return "10";
    }

    /**
     * Returns 0 when no done time has id "1". If several entries match, the last one decides the
     * score. Example: start 04:30 and done 05:10 give 40 minutes, which falls in 30 to 75 and
     * scores 85.
     */
    public long getFozorCalculation() throws ParseException {
        long score = 0;
        String fajrStartTime = namajStartTimes.get(0).getStartTime();
        if (namajDoneTimes.size() != 0) {
            for (int i = 0; i < namajDoneTimes.size(); i++){
                if (namajDoneTimes.get(i).getId().equals("1")){
                    Log.d(TAG, "getFozorCalculation: is called");
                    long val = diff(fajrStartTime, namajDoneTimes.get(i).getDoneTime());
                    // The ranges are half-open and follow on without gaps. A negative gap (done
                    // before start, or after midnight) or a gap of 500 minutes or more gets 50, so
                    // every match yields a nonzero score.
                    if (val >= 0 && val < 30) score = 100;
                    else if (val >= 30 && val < 75) score = 85;
                    else if (val >= 75 && val < 135) score = 70;
                    else if (val >= 135 && val < 225) score = 50;
                    else if (val >= 225 && val < 315) score = 30;
                    else if (val >= 315 && val < 500) score = 20;
                    else if (val >= 500 || val < 0) score = 50;
                }
            }
        }

        Log.d(TAG, "getFozorCalculation: time diff :" + score);

        return score;
    }

    /**
     * Uses the same scan as the fajr scorer, for id "2" against start index 1. Example: start
     * 12:00 and done 13:55 give 115 minutes, which scores 80. A gap of 250 or more, or a negative
     * gap, scores 35.
     */
    public long getjohorCalculation() throws ParseException {
        long score = 0;
        String johorStartTime = namajStartTimes.get(1).getStartTime();
        if (namajDoneTimes.size() != 0) {
            for (int i = 0; i < namajDoneTimes.size(); i++){
                if (namajDoneTimes.get(i).getId().equals("2")) {
                    long val = diff(johorStartTime, namajDoneTimes.get(i).getDoneTime());
                    if (val >= 0 && val < 110) score = 100;
                    else if (val >= 110 && val < 145) score = 80;
                    else if (val >= 145 && val < 160) score = 60;
                    else if (val >= 160 && val < 190) score = 40;
                    else if (val >= 190 && val < 220) score = 20;
                    else if (val >= 220 && val < 250) score = 15;
                    else if (val >= 250 || val < 0) score = 35;
            }
            }
        }

        return score;
    }

    /**
     * Scores id "3" against start index 2 with a tighter table. A 40-minute gap scores 70, and a
     * gap of 100 or more, or a negative one, scores 40.
     */
    public long getAsorCalculation() throws ParseException {
        long score = 0;
        String asorStartTime = namajStartTimes.get(2).getStartTime();

        if (namajDoneTimes.size() != 0) {
            for (int i = 0; i < namajDoneTimes.size(); i++){
                if (namajDoneTimes.get(i).getId().equals("3")) {
                    long val = diff(asorStartTime, namajDoneTimes.get(i).getDoneTime());
                    if (val >= 0 && val < 30) score = 100;
                    else if (val >= 30 && val < 60) score = 70;
                    else if (val >= 60 && val < 75) score = 50;
                    else if (val >= 75 && val < 85) score = 30;
                    else if (val >= 85 && val < 100) score = 15;
                    else if (val >= 100 || val < 0) score = 40;
                }
            }
        }

        return score;
    }


    /**
     * Scores id "4" against start index 3 in short steps. A 42-minute gap lands in 40 to 45 and
     * scores 65, and a gap of 75 or more, or a negative one, scores 50.
     */
    public long getMagribCalculation() throws ParseException {
        long score = 0;
        String magribStartTime = namajStartTimes.get(3).getStartTime();

        if (namajDoneTimes.size() != 0) {
            for (int i = 0; i < namajDoneTimes.size(); i++){
                if (namajDoneTimes.get(i).getId().equals("4")) {
                    long val = diff(magribStartTime, namajDoneTimes.get(i).getDoneTime());
                    if (val >= 0 && val < 10) score = 100;
                    else if (val >= 10 && val < 30) score = 80;
                    else if (val >= 30 && val < 40) score = 75;
                    else if (val >= 40 && val < 45) score = 65;
                    else if (val >= 45 && val < 50) score = 45;
                    else if (val >= 50 && val < 60) score = 35;
                    else if (val >= 60 && val < 70) score = 25;
                    else if (val >= 70 && val < 75) score = 15;
                    else if (val >= 75 || val < 0) score = 50;

                }
            }
        }

        return score;
    }


    /**
     * Scores id "5" against start index 4. A 100-minute gap falls in 80 to 125 and scores 70, and
     * a gap of 320 or more, or a negative one, scores 35.
     */
    public long getEshaCalculation() throws ParseException {
        long score = 0;
        String eshaStartTime = namajStartTimes.get(4).getStartTime();

        if (namajDoneTimes.size() != 0) {
            for (int i = 0; i < namajDoneTimes.size(); i++){
                if (namajDoneTimes.get(i).getId().equals("5")) {
                    long val = diff(eshaStartTime, namajDoneTimes.get(i).getDoneTime());
                    if (val >= 0 && val < 20) score = 100;
                    else if (val >= 20 && val < 50) score = 85;
                    else if (val >= 50 && val < 80) score = 75;
                    else if (val >= 80 && val < 125) score = 70;
                    else if (val >= 125 && val < 170) score = 55;
                    else if (val >= 170 && val < 215) score = 40;
                    else if (val >= 215 && val < 260) score = 30;
                    else if (val >= 260 && val < 320) score = 15;
                    else if (val >= 320 || val < 0) score = 35;
                }
            }
        }

        return score;
    }


    /**
     * Parses both values as 24-hour HH:mm on the same base day, so the result is end minus start
     * in whole minutes. For example, 04:30 to 05:10 gives 40, and 23:50 to 00:10 gives -1420.
     * Throws ParseException when either string lacks that form.
     */
    private long diff(String timeStart, String timeEnd) throws ParseException {
        DateFormat format = new SimpleDateFormat("HH:mm");

        Date date1 = format.parse(timeStart);
        Date date2 = format.parse(timeEnd);
        long mills = date2.getTime() - date1.getTime();
        long minutes = TimeUnit.MILLISECONDS.toMinutes(mills);

        System.out.println(timeStart + " to " + timeEnd + " difference in minutes: " + minutes);

        return minutes;
    }
}
