/*
 * Shows a one-day prayer report with three parts: scheduled start times from the routine table,
 * the recorded time each prayer was done, and a percentage per prayer plus their average.
 * onCreateView binds the views and fills everything for today's SetDate values; Analysis then
 * turns the routine row and the done-time rows into NamajStartTime and NamajDoneTime lists and
 * hands them to Calculation for scoring. Picking a date in the dialog runs onDateSet, which resets
 * the done-time labels and reloads the start and done times for that day and month. The
 * percentages are not recomputed then. findingbyId must run before any other method here, because
 * all of them write to the views it binds.
 */
package rz.hrsoftbd.prayertime.Fragments;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rz.hrsoftbd.prayertime.Models.NamajDoneTime;
import rz.hrsoftbd.prayertime.Models.NamajStartTime;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.Calculation;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.HijriDate;
import rz.hrsoftbd.prayertime.Utils.SetDate;

/**
 * Implements OnDateSetListener so that the fragment itself can be passed to the DatePickerDialog
 * and receive the picked date.
 */
public class FragmentReport extends Fragment implements DatePickerDialog.OnDateSetListener {
    private static final String TAG = "FragmentReport";

    private TextView hijriTv;
    TextView datePick;
    private TextView totalReport;
    private TextView fojorCal;
    private TextView asorCal;
    private TextView johorCal;
    private TextView magribCal;
    private TextView eshaCal;
    private TextView rightTimeFozor;
    private TextView rightTimeJohor;
    private TextView rightTimeAsor;
    private TextView rightTimeMagrib;
    private TextView rightTimeEsha;
    private TextView fozorDoneTime;
    private TextView johorDoneTime;
    private TextView asorDoneTime;
    private TextView magribDoneTime;
    private TextView eshaDoneTime;


    private DatabaseHelper databaseHelper;
    private Calculation calculation;

    private AdView adView;
    private AdRequest adRequest;

    /**
     * Filled only by Analysis, with five entries per routine row; Analysis needs at least five
     * before it scores anything.
     */
    private List<NamajStartTime> namajStartTimes;
    /**
     * Filled by Analysis from getDailyPrayerTime rows, one NamajDoneTime per row; both lists are
     * recreated on each onCreateView, so values never pile up across view creations.
     */
    private List<NamajDoneTime> doneTimes;
    ImageView fImage;
    ImageView aImage;
    ImageView mImage;
    ImageView eImage;
    ImageView zImage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: is starting..........");
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Initialises the ads SDK before setUpBannerAds loads the banner further down.
        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));

        //getting current date
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        // The dialog opens on today's date; Calendar.MONTH is zero-based, which is also what
        // DatePickerDialog expects.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this.getContext(), this, year, month, day);


        // Must run before setText calls on these fields, or they would still be null.
        findingbyId(view);

        databaseHelper = new DatabaseHelper(getActivity());
        databaseHelper.getWritableDatabase();
        namajStartTimes = new ArrayList<>();
        doneTimes = new ArrayList<>();


        // The Hijri label for today comes from SetDate's year, month and day strings converted to
        // Double.
        HijriDate hijriDate = new HijriDate(Double.valueOf(SetDate.getYear()), Double.valueOf(SetDate.getMonth()),
                Double.valueOf(SetDate.getDay()));
        hijriTv.setText(hijriDate.writeIslamicDate());
        datePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();

            }
        });
        datePick.setText(SetDate.setDate());

        setUpBannerAds(view);
        // Order matters: placeholders first, then today's recorded times overwrite the matching
        // labels, then start times, then percentages.
        setTextNull();
        setToDaysPrayerRecord();
        setDailyRightTime();
        try {
            Analysis();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return view;
    }

    private void findingbyId(View view) {
        fozorDoneTime = view.findViewById(R.id.fozorDoneTime) ;
        johorDoneTime = view.findViewById(R.id.johorDoneTime) ;
        asorDoneTime = view.findViewById(R.id.asorDoneTime) ;
        magribDoneTime = view.findViewById(R.id.magribDoneTime) ;
        eshaDoneTime = view.findViewById(R.id.eshaDoneTime) ;


        rightTimeEsha = view.findViewById(R.id.rightTimeEsha);
        rightTimeFozor = view.findViewById(R.id.rightTimeFozor);
        rightTimeJohor = view.findViewById(R.id.rightTimeJohor);
        rightTimeAsor = view.findViewById(R.id.rightTimeAsor);
        rightTimeMagrib = view.findViewById(R.id.rightTimeMagrib);

        totalReport = view.findViewById(R.id.totalReport);
        fojorCal = view.findViewById(R.id.fozorCal);
        johorCal = view.findViewById(R.id.johorCal);
        asorCal = view.findViewById(R.id.asorCal);
        magribCal = view.findViewById(R.id.magribCal);
        eshaCal = view.findViewById(R.id.eshaCal);

        datePick = view.findViewById(R.id.enDate);
        hijriTv = view.findViewById(R.id.hijriDate);
        fImage = view.findViewById(R.id.fImage);
        zImage = view.findViewById(R.id.zImage);
        aImage = view.findViewById(R.id.aImage);
        mImage = view.findViewById(R.id.mImage);
        eImage = view.findViewById(R.id.eImage);





    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Clears the done-time labels first, so a prayer with no record on the picked day does not
        // show the previous day's time.
        setTextNull();
        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat dformat = new SimpleDateFormat(myFormat);
        SimpleDateFormat dformat2 = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat dformat3 = new SimpleDateFormat("dd MM");

        // DatePicker months are zero-based, hence month + 1 here and when building the parse
        // string.
        HijriDate hijriDate = new HijriDate(year, month + 1, dayOfMonth);
        hijriTv.setText(hijriDate.writeIslamicDate());

        Date date = null;
        try {
            // For day 5 and month index 2 this parses "5/3/<year>"; "dd MM" formatting of that
            // date later yields "05 03".
            date = dformat.parse((dayOfMonth + "/" + (month + 1) + "/" + year));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String resultdate1 = dformat2.format(date);
        datePick.setText(resultdate1);


        // substring(0, 2) is the zero-padded day and substring(3, 5) the zero-padded month, so "05
        // 03" gives day "05" and month "03". The two helpers take (day, month), and both pass them
        // to DatabaseHelper as (month, day).
        setDailyPrivaiousTime(dformat3.format(date).substring(0, 2), dformat3.format(date).substring(3, 5));
        setToDaysPrayerRecordPrivious(dformat3.format(date).substring(0, 2), dformat3.format(date).substring(3, 5));


    }

    private void setToDaysPrayerRecord() {
        // The first ten characters of SetDate.getDateAndTime() are taken as the date key, matched
        // against column 4 of each record.
        String dateLong = SetDate.getDateAndTime().substring(0, 10);

        // Reads every record and filters in Java. Column 1 holds the prayer type "1" to "5" and
        // column 3 the done time. If two records of one type match, the later row's time wins.
        Cursor cursor = databaseHelper.getData();
        // With no rows, or none for today, the labels keep the "00:00" set by setTextNull.
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Log.d(TAG, "setPrayerTime: total item " + cursor.getCount());
                if (cursor.getString(4).equals(dateLong)) {
                    String prayerType = cursor.getString(1);
                    if (prayerType.equals("1")) {
                        String time = cursor.getString(3);

                        fozorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    if (prayerType.equals("2")) {
                        String time = cursor.getString(3);

                        johorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    if (prayerType.equals("3")) {
                        String time = cursor.getString(3);

                        asorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    if (prayerType.equals("4")) {
                        String time = cursor.getString(3);

                        magribDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    if (prayerType.equals("5")) {
                        String time = cursor.getString(3);

                        eshaDoneTime.setText(SetDate.ConvertTime(time));
                    }
                }
            }
        }
        cursor.close();
    }
    private void setToDaysPrayerRecordPrivious(String day, String month) {
        // The helper filters by month and day, so no date column is checked here. Types other than
        // "1" to "5" are skipped by the else-if chain.
        Cursor cursor = databaseHelper.getDailyPrayerRoutinePrevious(month, day);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Log.d(TAG, "setPrayerTime: total item " + cursor.getCount());
                    String prayerType = cursor.getString(1);
                    if (prayerType.equals("1")) {
                        String time = cursor.getString(3);

                        fozorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    else if (prayerType.equals("2")) {
                        String time = cursor.getString(3);

                        johorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    else if (prayerType.equals("3")) {
                        String time = cursor.getString(3);

                        asorDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    else if (prayerType.equals("4")) {
                        String time = cursor.getString(3);

                        magribDoneTime.setText(SetDate.ConvertTime(time));
                    }
                    else if (prayerType.equals("5")) {
                        String time = cursor.getString(3);

                        eshaDoneTime.setText(SetDate.ConvertTime(time));
                    }

            }
        }
        else {
            // With no rows at all, every done-time label is reset to "00:00" again.
            fozorDoneTime.setText("00:00");
            johorDoneTime.setText("00:00");
            asorDoneTime.setText("00:00");
            magribDoneTime.setText("00:00");
            eshaDoneTime.setText("00:00");
        }
        cursor.close();
    }

    //setting rightTime
    private void setDailyRightTime() {
        // Columns 3 to 7 of the routine row hold the five start times in prayer order. If several
        // rows match, the last one shown wins. With none, the labels keep their layout text.
        String month = SetDate.getMonth();
        String day = SetDate.getDay();

        Cursor cursor = databaseHelper.getDailyPrayerRoutine(month, day);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                    rightTimeFozor.setText(SetDate.ConvertTime(cursor.getString(3)));
                    rightTimeJohor.setText(SetDate.ConvertTime(cursor.getString(4)));
                    rightTimeAsor.setText(SetDate.ConvertTime(cursor.getString(5)));
                    rightTimeMagrib.setText(SetDate.ConvertTime(cursor.getString(6)));
                    rightTimeEsha.setText(SetDate.ConvertTime(cursor.getString(7)));

            }
        }
        cursor.close();
    }

    private void setDailyPrivaiousTime(String day, String month) {
        // Same mapping as setDailyRightTime but for the picked day. When no row matches, the
        // labels are left as they were, still showing the previous date's times.
        Cursor cursor = databaseHelper.getDailyPrayerRoutine(month, day);
        if (cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                rightTimeFozor.setText(SetDate.ConvertTime(cursor.getString(3)));
                rightTimeJohor.setText(SetDate.ConvertTime(cursor.getString(4)));
                rightTimeAsor.setText(SetDate.ConvertTime(cursor.getString(5)));
                rightTimeMagrib.setText(SetDate.ConvertTime(cursor.getString(6)));
                rightTimeEsha.setText(SetDate.ConvertTime(cursor.getString(7)));


                }
            }
        cursor.close();
    }
    private void setTextNull() {
        // Only the done-time labels are reset; start times, percentages and arrow icons are
        // untouched.
        fozorDoneTime.setText("00:00");
        johorDoneTime.setText("00:00");
        asorDoneTime.setText("00:00");
        magribDoneTime.setText("00:00");
        eshaDoneTime.setText("00:00");
    }

    //printing percentage
    private void Analysis() throws ParseException {
        // Scores today's prayers: start and end windows come from the routine row, done times from
        // getDailyPrayerTime.
        String month = SetDate.getMonth();
        String day = SetDate.getDay();
        Log.d(TAG, "cal: is called");
        Cursor cursor = databaseHelper.getDailyPrayerRoutine(month, day);
        // Column 0 of these rows is passed to NamajDoneTime as the first value and column 1 as the
        // time.
        Cursor cursorTime = databaseHelper.getDailyPrayerTime(month, day);

            if (cursor.getCount() > 0) {
                //start time for namaj
                while (cursor.moveToNext())
                {
                    // Each prayer's window ends where the next one starts. i = 0 uses columns 3
                    // and 4, up to i = 3 with columns 6 and 7. For i = 4 the last prayer starts at
                    // column 7 and its end wraps round to column 3, the first prayer's start.
                    for (int i = 0; i < 5; i++) {
                        if (i == 4) {
                            namajStartTimes.add(new NamajStartTime(i+1, cursor.getString(i + 3), cursor.getString(3)));
                            break;
                        }
                        namajStartTimes.add(new NamajStartTime(i+1, cursor.getString(i + 3), cursor.getString(i + 4)));

                    }
                }


            }
            cursor.close();

            // With no routine row for today there are no start times to score against, so the
            // placeholders stay.
            if (namajStartTimes.size() < 5) {
                // cursorTime was opened before this check, so it is closed here before the early
                // return.
                cursorTime.close();
                return;
            }
            for (int i = 0; i < 5; i++) {
                Log.d(TAG, "Analysis: start time " + namajStartTimes.get(i).getStartTime());
                Log.d(TAG, "Analysis: end time " + namajStartTimes.get(i).getEndTime());

            }

            //done time and total done
            if (cursorTime.getCount() > 0) {
                // Walks the rows by count from the first row, advancing after each read, so every
                // row is read once.
                cursorTime.moveToFirst();
                for (int i = 0; i < cursorTime.getCount(); i++) {
                    String time = cursorTime.getString(1);
                    String done = cursorTime.getString(0);

                    doneTimes.add(new NamajDoneTime(done, time));
                    cursorTime.moveToNext();

                }
            }
            cursorTime.close();
        // Calculation gets both lists and returns one score per prayer through its getters. The
        // values are shown with a "%" suffix below.
        calculation = new Calculation(namajStartTimes, doneTimes);
        // The up-arrow icon replaces the layout image only for a score above zero; otherwise the
        // layout image stays.
        if (calculation.getFozorCalculation() > 0) {
            fImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        }

        if (calculation.getjohorCalculation() > 0)
            zImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        if (calculation.getAsorCalculation() > 0)
            aImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        if (calculation.getMagribCalculation() > 0)
            mImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        if (calculation.getEshaCalculation() > 0)
            eImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);


        eshaCal.setText(calculation.getEshaCalculation() + "%");
        fojorCal.setText(calculation.getFozorCalculation() + "%");
        johorCal.setText(calculation.getjohorCalculation() + "%");
        asorCal.setText(calculation.getAsorCalculation() + "%");
        magribCal.setText(calculation.getMagribCalculation() + "%");
        // The total is the sum of the five scores divided by 5. For example, 100 + 80 + 0 + 60 +
        // 40 = 280 gives 56.
        totalReport.setText((calculation.getFozorCalculation() + calculation.getAsorCalculation() + calculation.getjohorCalculation() + calculation.getMagribCalculation() + calculation.getEshaCalculation()) / 5 + "%");
    }
    private void setUpBannerAds(View view) {
        // Relies on MobileAds.initialize having been called in onCreateView before loading the
        // banner.
        adView = view.findViewById(R.id.adView2);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
