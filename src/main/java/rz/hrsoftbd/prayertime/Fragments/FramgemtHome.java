/*
 * Shows one day's prayer timetable and lets the user tick off which of the five prayers they have
 * prayed, along with the Hijri date, the next prayer due today and a banner ad. onCreateView seeds
 * daySelect, monthSelect and selectedDate with today, fills the timetable, record labels,
 * next-prayer label and checkboxes from the local database, uploads pending records and downloads
 * the schedule if none is stored. Those three fields are shared state: checkbox clicks write
 * records under them, and onDateSet replaces them and redraws the timetable, records and
 * checkboxes for the picked day. Server calls run through Retrofit callbacks that write their
 * results back into the database.
 */
package rz.hrsoftbd.prayertime.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Models.GeneralResponse;
import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;
import rz.hrsoftbd.prayertime.Models.Schedule;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.HijriDate;
import rz.hrsoftbd.prayertime.Utils.SetDate;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

/**
 * Acts as the click listener for all five checkboxes and as the date-set listener for the picker
 * opened from the date label.
 */
public class FramgemtHome extends Fragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener{

    private TextView dayTxt;
    private TextView hijriTv;
    private Context mContext;
    private static final String TAG = "FramgemtHome";
    private TextView nextNamazName;
    /**
     * Day of month and month of the day on screen; they key the timetable, record and checkbox
     * queries and are stored with each new record. In onDateSet the month is parsed from an "MM"
     * field, so it runs 1 to 12 there.
     */
    private int daySelect, monthSelect;
    private List<PrayerTimeSchedule> prayerTimeSchedules;
    private CheckBox checkBoxFozor;
    private CheckBox checkBoxJohor;
    private CheckBox checkBoxAsor;
    private CheckBox checkBoxMagrib;
    private CheckBox checkBoxEsha;
    private TextView textViewNamajTimeFozor;
    private TextView textViewNamajTimeJohor;
    private TextView textViewNamajTimeAsor;
    private TextView textViewNamajTimeMagrib;
    private TextView textViewNamajTimeEsha;
    private TextView PrayerRecordfozor;
    private TextView PrayerRecordJohor;
    private TextView PrayerRecordAsor;
    private TextView PrayerRecordMagrib;
    private TextView PrayerRecordEsha;
    private TextView nextPrayerTime;
    private List<PrayerTimeSchedule> schedule = null;

    /**
     * Date of the day on screen as a ten-character string; onDateSet sets it in yyyy-MM-dd form.
     * It is stored with each record, and setToDaysPrayerRecord matches records against it.
     */
    private String selectedDate;
    private DatabaseHelper databaseHelper;
    /**
     * Id returned by the most recent addData call; it is passed to SharedPrefManager after each
     * checkbox click.
     */
    long row;
    private volatile boolean  status = false;
    private String fozorRowId = "";
    private String johorRowId = "";
    private String asorRowId = "";
    private String magribRowId = "";
    private String eshaRowId = "";
    private AdRequest adRequest;
    private com.google.android.gms.ads.AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_framgemt_home, container, false);


        MobileAds.initialize(getActivity(), getString(R.string.admob_app_id));

        hijriTv = v.findViewById(R.id.hijriDate);
        databaseHelper = new DatabaseHelper(getActivity());
        databaseHelper.getWritableDatabase();
        setUpBannerAds(v);


        //selecet date from user input
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog expects, so the values
        // go in unchanged and onDateSet adds one back.
        int yy = cal.get(Calendar.YEAR);
        int mm = cal.get(Calendar.MONTH);
        int dd = cal.get(Calendar.DAY_OF_MONTH);

        // date Piker
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, yy, mm, dd);

        dayTxt = v.findViewById(R.id.dayId);
        checkBoxFozor = v.findViewById(R.id.checkBoxFozor);
        checkBoxJohor = v.findViewById(R.id.checkBoxZohor);
        checkBoxAsor = v.findViewById(R.id.checkBoxAsor);
        checkBoxMagrib = v.findViewById(R.id.checkBoxMagrib);
        checkBoxEsha = v.findViewById(R.id.checkBoxEsha);
        PrayerRecordfozor = v.findViewById(R.id.textViewPrayerRecordFozor);
        PrayerRecordJohor = v.findViewById(R.id.textViewPrayerRecordJohor);
        PrayerRecordAsor = v.findViewById(R.id.textViewPrayerRecordAsor);
        PrayerRecordMagrib = v.findViewById(R.id.textViewPrayerRecordMagrib);
        PrayerRecordEsha = v.findViewById(R.id.textViewPrayerRecordEsha);
        nextPrayerTime = v.findViewById(R.id.next_prayer_time);
        textViewNamajTimeAsor = v.findViewById(R.id.textViewNamajTimeAsor);
        textViewNamajTimeEsha = v.findViewById(R.id.textViewNamajTimeEsha);
        textViewNamajTimeFozor = v.findViewById(R.id.textViewNamajTimeFozor);
        textViewNamajTimeJohor = v.findViewById(R.id.textViewNamajTimeJohor);
        textViewNamajTimeMagrib = v.findViewById(R.id.textViewNamajTimeMagrib);
        nextNamazName = v.findViewById(R.id.nextNamazName);

        //set click listener
        checkBoxFozor.setOnClickListener(this);
        checkBoxJohor.setOnClickListener(this);
        checkBoxAsor.setOnClickListener(this);
        checkBoxMagrib.setOnClickListener(this);
        checkBoxEsha.setOnClickListener(this);



        // Tapping the date text opens the picker, and the chosen date arrives in onDateSet.
        dayTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });


        // The three fields must be set before the set... calls below, because
        // setDailyPrayerRoutine, setToDaysPrayerRecord and setCheckBox read them.
        daySelect = Integer.parseInt(SetDate.getDay());
        monthSelect = Integer.parseInt(SetDate.getMonth());
        // Keeps the first ten characters of the current date-time, the same length as the
        // yyyy-MM-dd value that onDateSet produces.
        selectedDate = SetDate.getDateAndTime().substring(0, 10);
        Log.d(TAG, "onDateSet: seleted date is " + daySelect);
        Log.d(TAG, "onDateSet: seleted month is " + monthSelect);
        Log.d(TAG, "onDateSet: seleted month is " + selectedDate);

        // The boxes are cleared first because setCheckBox only ever checks boxes, so only prayers
        // with stored rows end up checked.
        setAllCheckBoxUnSelect();

        // show today date
        dayTxt.setText(SetDate.setDate());
        // HijriDate takes year, month and day as doubles, so the digit strings from SetDate are
        // parsed with Double.valueOf.
        HijriDate hijriDate = new HijriDate(Double.valueOf(SetDate.getYear()), Double.valueOf(SetDate.getMonth()),
                Double.valueOf(SetDate.getDay()));
        hijriTv.setText(hijriDate.writeIslamicDate());

        //now set data stored in  database
        setDailyPrayerRoutine();
        setToDaysPrayerRecord();
        setNextPrayerTime();
        setCheckBox();

        // Pushes locally stored prayer records to the server on every creation of this view.
        getUserPrayerData();


        // The schedule is requested only when the local schedule table has no rows, so later
        // launches reuse the stored copy. The cursor is closed as soon as it has been counted.
        Cursor scheduleRows = databaseHelper.getPrayerSchedule();
        int scheduleCount = scheduleRows.getCount();
        scheduleRows.close();
        if (scheduleCount <= 0) {

            getPrayerTimeSchedule();
        }


        return v;
    }


    /**
     * Loads a banner into the layout's adView; it runs after MobileAds.initialize in onCreateView.
     */
    private void setUpBannerAds(View v){

        adView = v.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Each checkbox maps to a prayer id string, "1" for Fozor through "5" for Esha. A click
     * inserts a record with the current clock time, selectedDate, daySelect and monthSelect,
     * passes the returned id to SharedPrefManager and refreshes the labels. If the box is now
     * unchecked, it then deletes that prayer's rows for the day and month and shows 00:00. For
     * example, unchecking Asor on day 5 of month 3 runs addData and then deletedata(3, 5, "3").
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.checkBoxFozor) {

            // Arguments in order: a constant "1", the prayer id, the logged-in user's id,
            // characters 10 to 15 of the current date-time as the prayer time, selectedDate, the
            // full date-time, then day and month.
            row = databaseHelper.addData("1", "1",
                    String.valueOf(SharedPrefManager.getInstance(getActivity()).getUser().getId()), SetDate.getDateAndTime().substring(10, 16),
                    selectedDate, SetDate.getDateAndTime(), daySelect, monthSelect);
           // addData returns a long, and the narrowing cast keeps only its low 32 bits.
           SharedPrefManager.getInstance(getActivity()).addRowId((int) row);
            setToDaysPrayerRecord();

            // isChecked is read after the click has already toggled the box, so false means the
            // user has just unticked it.
            if (!checkBoxFozor.isChecked()) {
                Log.d(TAG, "onClick: now you have to reset data");

                databaseHelper.deletedata(monthSelect, daySelect, "1");
                setToDaysPrayerRecord();
                PrayerRecordfozor.setText("00:00");
            }


        } else if (view.getId() == R.id.checkBoxZohor) {

            row = databaseHelper.addData("1", "2",
                    String.valueOf(SharedPrefManager.getInstance(getActivity()).getUser().getId()), SetDate.getDateAndTime().substring(10, 16),
                    selectedDate, SetDate.getDateAndTime(), daySelect, monthSelect);
            SharedPrefManager.getInstance(getActivity()).addRowId((int) row);

            setToDaysPrayerRecord();

            if (!checkBoxJohor.isChecked()) {
                Log.d(TAG, "onClick: now you have to reset data");

                databaseHelper.deletedata(monthSelect, daySelect,  "2");
                setToDaysPrayerRecord();
                PrayerRecordJohor.setText("00:00");
            }

        } else if (view.getId() == R.id.checkBoxAsor) {
            row = databaseHelper.addData("1", "3",
                    String.valueOf(SharedPrefManager.getInstance(getActivity()).getUser().getId()),
                    SetDate.getDateAndTime().substring(10, 16),
                    selectedDate, SetDate.getDateAndTime(), daySelect, monthSelect);
            SharedPrefManager.getInstance(getActivity()).addRowId((int) row);
            setToDaysPrayerRecord();

            if (!checkBoxAsor.isChecked()) {
                Log.d(TAG, "onClick: now you have to reset data");

                databaseHelper.deletedata(monthSelect, daySelect, "3");
                setToDaysPrayerRecord();
                PrayerRecordAsor.setText("00:00");
            }
        } else if (view.getId() == R.id.checkBoxMagrib)
        {
            row = databaseHelper.addData("1", "4", String.valueOf(SharedPrefManager.getInstance(getActivity()).getUser().getId()), SetDate.getDateAndTime().substring(10, 16),
                    selectedDate, SetDate.getDateAndTime(), daySelect, monthSelect);
            SharedPrefManager.getInstance(getActivity()).addRowId((int) row);
            setToDaysPrayerRecord();


            if (!checkBoxMagrib.isChecked()) {

                Log.d(TAG, "onClick: now you have to reset data");

                databaseHelper.deletedata(monthSelect, daySelect, "4");
                setToDaysPrayerRecord();
                PrayerRecordMagrib.setText("00:00");
            }
        }
        else if (view.getId() == R.id.checkBoxEsha) {
            row = databaseHelper.addData("1", "5", String.valueOf(SharedPrefManager.getInstance(getActivity()).getUser().getId()), SetDate.getDateAndTime().substring(10, 16),
                    selectedDate, SetDate.getDateAndTime(), daySelect, monthSelect);
            SharedPrefManager.getInstance(getActivity()).addRowId((int) row);
            setToDaysPrayerRecord();

            if (!checkBoxEsha.isChecked()) {
                Log.d(TAG, "onClick: now you have to reset data");

                databaseHelper.deletedata(monthSelect, daySelect,  "5");
                setToDaysPrayerRecord();
                PrayerRecordEsha.setText("00:00");
            }
        }

    }


    /**
     * Reads every row from getData and keeps those whose column 4 equals selectedDate. Column 1 is
     * the prayer id and picks the label, and column 3 is the time, formatted with ConvertTime. If
     * one prayer has several rows, the last one in cursor order wins. An empty cursor leaves the
     * labels untouched.
     */
    private void setToDaysPrayerRecord()
    {

        Cursor res = databaseHelper.getData();
        if (res.getCount() == 0) {

        } else {

            while (res.moveToNext()) {
                Log.d(TAG, "setPrayerTime: total item " + selectedDate);
                // This is an exact string comparison, so it relies on rows having been stored with
                // the same selectedDate format, as onClick does.
                if ((res.getString(4).equals(selectedDate))) {

                    String pid = res.getString(1);


                    if (pid.equals("1")) {

                        String Fozor = res.getString(3);
                        PrayerRecordfozor.setText(SetDate.ConvertTime(Fozor));

                    }

                    if (pid.equals("2")) {
                        String Johor = res.getString(3);

                        PrayerRecordJohor.setText(SetDate.ConvertTime(Johor));

                    }

                    if (pid.equals("3")) {
                        String Asor = res.getString(3);

                        PrayerRecordAsor.setText(SetDate.ConvertTime(Asor));
                    }
                    if (pid.equals("4")) {

                        String Magrib = res.getString(3);

                        PrayerRecordMagrib.setText(SetDate.ConvertTime(Magrib));

                    }

                    if (pid.equals("5")) {
                        String Esha = res.getString(3);

                        PrayerRecordEsha.setText(SetDate.ConvertTime(Esha));
                    }
                }
            }

        }
        res.close();
    }


    /**
     * Looks up the timetable row for monthSelect and daySelect and writes its five times into the
     * timetable labels. If several rows come back, the last one's values remain. With no row, the
     * labels keep whatever they showed before.
     */
    private void setDailyPrayerRoutine() {
        String month = String.valueOf(monthSelect);
        String days = String.valueOf(daySelect);
        String Fozor = null, Johor = null, Asor = null, Magrib = null, Esha = null;
        Cursor res = databaseHelper.getDailyPrayerRoutine(month, days);
        if (res.getCount() == 0) {


        } else {


            while (res.moveToNext()) {
                // columns 3 to 7 hold the fozor, johor, asor, magrib and esha times

                Fozor = res.getString(3);//Fozor
                Johor = res.getString(4);//Johor
                Asor = res.getString(5);//Asor
                Magrib = res.getString(6);//Magrib
                Esha = res.getString(7);//Esha

                textViewNamajTimeFozor.setText(SetDate.ConvertTime(Fozor));
                textViewNamajTimeJohor.setText(SetDate.ConvertTime(Johor));
                textViewNamajTimeAsor.setText(SetDate.ConvertTime(Asor));
                textViewNamajTimeMagrib.setText(SetDate.ConvertTime(Magrib));
                textViewNamajTimeEsha.setText(SetDate.ConvertTime(Esha));
            }

        }
        res.close();
    }

    /**
     * Finds the first of today's five stored times (columns 3 to 7, in that order) that is not
     * earlier than the current time, and shows it with its name. Both values are parsed with the
     * same "HH:mm" pattern, so each difference is the gap within the day in milliseconds. Example:
     * at 14:00 with times 04:30, 12:10 and 15:45, the first two differences are negative, and
     * 15:45 gives +6300000, so slot 2 is shown. If all five are past, Fozor from column 3 is shown
     * as next.
     */
    private void setNextPrayerTime() {

        String month = SetDate.getMonth();
        String days = SetDate.getDay();

        Cursor res = databaseHelper.getDailyPrayerRoutine(month, days);
        if (res.getCount() == 0) {

        } else {

            String theTime = SetDate.getTime24();
            // Neither string carries a date, so both parse onto the same default day and
            // subtracting their getTime values gives the time-of-day offset.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");

            boolean nextPrayerShown = false;
            long[] diff = new long[5];
            Date d2 = null;
            try {
                d2 = simpleDateFormat1.parse(theTime);
            } catch (ParseException e) {

            }
            Resources res1 = getResources();
            // Indexed by i - 3, so the array needs at least five names in the same order as
            // columns 3 to 7.
            String[] namajName = res1.getStringArray(R.array.namaz_name);

            while (res.moveToNext()) {
                Log.d(TAG, "setNextPrayerTime: cursor size " + res.getCount());
                for (int i = 3; i < 8; i++) {
                    String db_time = res.getString(i);
                    Log.d(TAG, "setNextPrayerTime: namaj time :" + db_time);
                    Log.d(TAG, "setNextPrayerTime: loop counter " + i);

                    Date d1 = null;
                    try {
                        d1 = simpleDateFormat1.parse(db_time);

                        long differeance = d1.getTime() - d2.getTime();
                        diff[i - 3] = differeance;

                        Log.d(TAG, "setNextPrayerTime: elapsed :" + differeance);
                        if (differeance >= 0) {
                            nextPrayerShown = true;
                            nextPrayerTime.setText(SetDate.ConvertTime(db_time));
                            nextNamazName.setText(namajName[i - 3]);
                            // Because the loop stops at the first upcoming slot, the later diff
                            // entries stay 0, and the all-past check below cannot fire in that
                            // case.
                            break;
                        }

                    } catch (ParseException e) {

                    }
                }
                //here need to check the time is previos or not
                if (diff[0] < 0 && diff[1] < 0
                        && diff[2] < 0 && diff[3] < 0 && diff[4] < 0) {

                    nextPrayerShown = true;

                    nextPrayerTime.setText(SetDate.ConvertTime(res.getString(3)));
                    Log.d(TAG, "setNextPrayerTime: time "+res.getString(3));
                    nextNamazName.setText(namajName[0]);
                }

            }
            // Fallback when the cursor had rows but no slot was chosen, such as when every stored
            // time failed to parse.
            if(!nextPrayerShown)
            {
                nextPrayerTime.setText("00:00");
            }

        }
        res.close();
    }


    /**
     * Rebuilds the screen for the picked date. For example, picking the fifth day of the third
     * month gives month 2 from the picker and 3 after the increment. That yields "05 03", so
     * daySelect is 5, monthSelect is 3 and selectedDate ends in "-03-05". The timetable and
     * records are then reloaded, and the checkboxes are reset from stored rows.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Clears the record labels first, so prayers with no record on the new date show 00:00
        // rather than the previous day's times.
        setTextNull();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd MM");
        SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd");
        month = month + 1;
        HijriDate hijriDate = new HijriDate(year, month , dayOfMonth);
        hijriTv.setText(hijriDate.writeIslamicDate());

        Date selectDate = null;
        try {
            // The built string has no zero padding, as in "5/3/...". SimpleDateFormat parses
            // leniently by default, so it still matches dd/MM/yyyy.
            selectDate = simpleDateFormat.parse(dayOfMonth + "/" + month + "/" + year);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = formatter1.format(selectDate);
        // Characters 0 to 1 and 3 to 4 of "dd MM" are the two-digit day and month, and parseInt
        // drops the leading zero.
        daySelect = Integer.parseInt(formatter2.format(selectDate).substring(0,2));
        monthSelect = Integer.parseInt(formatter2.format(selectDate).substring(3,5));
        selectedDate = formatter3.format(selectDate);
        Log.d(TAG, "onDateSet: seleted date is " + daySelect);
        Log.d(TAG, "onDateSet: seleted month is " + monthSelect);
        Log.d(TAG, "onDateSet: seleted month is " + selectedDate);

        dayTxt.setText(formattedDate);


        // These two loaders receive the zero-padded strings, such as "05" and "03", not the int
        // fields.
        setDailyPrivaiousTime(formatter2.format(selectDate).substring(0,2),
                formatter2.format(selectDate).substring(3,5));
        setToDaysPrayerRecordPrivious(formatter2.format(selectDate).substring(0,2),
                formatter2.format(selectDate).substring(3,5));


        // Clearing before setCheckBox matters because setCheckBox never unchecks a box.
        setAllCheckBoxUnSelect();
        setCheckBox();

    }

    /**
     * Same column layout and label updates as setDailyPrayerRoutine, but keyed by the day and
     * month strings passed in. String.valueOf returns a String argument as it is. With no matching
     * row, the timetable labels keep their old values.
     */
    private void setDailyPrivaiousTime(String daySelect, String monthSelect) {

        String month = String.valueOf(monthSelect);
        String days = String.valueOf(daySelect);
        String Fozor = null, Johor = null, Asor = null, Magrib = null, Esha = null;
        Cursor res = databaseHelper.getDailyPrayerRoutine(month, days);
        if (res.getCount() == 0) {


        } else {
            while (res.moveToNext()) {

                Fozor = res.getString(3);//Fozor
                Johor = res.getString(4);//Johor
                Asor = res.getString(5);//Asor
                Magrib = res.getString(6);//Magrib
                Esha = res.getString(7);//Esha

                textViewNamajTimeFozor.setText(SetDate.ConvertTime(Fozor));
                textViewNamajTimeJohor.setText(SetDate.ConvertTime(Johor));
                textViewNamajTimeAsor.setText(SetDate.ConvertTime(Asor));
                textViewNamajTimeMagrib.setText(SetDate.ConvertTime(Magrib));
                textViewNamajTimeEsha.setText(SetDate.ConvertTime(Esha));
            }

        }
        res.close();
    }



    /**
     * Loads records for the given day and month through getDailyPrayerRoutinePrevious. Column 1 is
     * read as the prayer id and column 3 as the time. Unlike setToDaysPrayerRecord, there is no
     * selectedDate filter here. An empty result resets all five labels to 00:00.
     */
    private void setToDaysPrayerRecordPrivious(String daySelect, String monthSelect) {

        String days = String.valueOf(daySelect);
        String month = String.valueOf(monthSelect);
        Cursor res = databaseHelper.getDailyPrayerRoutinePrevious(month, days);
        if (res.getCount() == 0) {
            PrayerRecordfozor.setText("00:00");
            PrayerRecordJohor.setText("00:00");
            PrayerRecordAsor.setText("00:00");
            PrayerRecordMagrib.setText("00:00");
            PrayerRecordEsha.setText("00:00");

        } else {


            while (res.moveToNext()) {
                Log.d(TAG, "setPrayerTime: total item " + res.getCount());

                if (res.getString(1).equals("1")) {
                    String Fozor = res.getString(3);

                    PrayerRecordfozor.setText(SetDate.ConvertTime(Fozor));


                } else if (res.getString(1).equals("2")) {
                    String Johor = res.getString(3);

                    PrayerRecordJohor.setText(SetDate.ConvertTime(Johor));
                } else if (res.getString(1).equals("3")) {
                    String Asor = res.getString(3);

                    PrayerRecordAsor.setText(SetDate.ConvertTime(Asor));
                } else if (res.getString(1).equals("4")) {
                    String Magrib = res.getString(3);

                    PrayerRecordMagrib.setText(SetDate.ConvertTime(Magrib));
                } else if (res.getString(1).equals("5")) {
                    String Esha = res.getString(3);

                    PrayerRecordEsha.setText(SetDate.ConvertTime(Esha));
                }

            }

        }
        res.close();
    }


    //here set check box checked for this date
    private void setCheckBox() {

        Cursor res = databaseHelper.getNamajWithId(monthSelect, daySelect,"1");

        if (res.getCount() > 0) {

            checkBoxFozor.setChecked(true);
        }
        res.close();

        res = databaseHelper.getNamajWithId(monthSelect, daySelect, "2");

        if (res.getCount() > 0) {
            checkBoxJohor.setChecked(true);

        }
        res.close();

        res = databaseHelper.getNamajWithId(monthSelect, daySelect, "3");

        if (res.getCount() > 0) {
            checkBoxAsor.setChecked(true);

        }
        res.close();

        res = databaseHelper.getNamajWithId(monthSelect, daySelect, "4");

        if (res.getCount() > 0) {
            checkBoxMagrib.setChecked(true);
        }
        res.close();

        res = databaseHelper.getNamajWithId(monthSelect, daySelect,"5");

        if (res.getCount() > 0) {
            checkBoxEsha.setChecked(true);
        }
        res.close();
    }

    // here set all CHECKBOX uncheck for different date
    private void setAllCheckBoxUnSelect() {

        // Calling setChecked in code does not fire the OnClickListener, so clearing the boxes
        // writes nothing to the database.
        checkBoxFozor.setChecked(false);
        checkBoxJohor.setChecked(false);
        checkBoxAsor.setChecked(false);
        checkBoxMagrib.setChecked(false);
        checkBoxEsha.setChecked(false);

    }

    // when select privious date, default set text to zero
    private void setTextNull() {
        PrayerRecordfozor.setText("00:00");
        PrayerRecordJohor.setText("00:00");
        PrayerRecordAsor.setText("00:00");
        PrayerRecordMagrib.setText("00:00");
        PrayerRecordEsha.setText("00:00");
    }


    /**
     * Fetches the prayer schedule asynchronously, keeps the list in the schedule field and stores
     * it with addPrayerSchedule. Failures are ignored, and because the table then stays empty,
     * onCreateView requests it again next time.
     */
    private void getPrayerTimeSchedule() {
        Call<Schedule> call = ApiClient.getInstance().getApi().getPrayerTimeSchedele();
        Log.d(TAG, "getPrayerTimeSchedule: is called");

        call.enqueue(new Callback<Schedule>() {
            @Override
            public void onResponse(Call<Schedule> call, Response<Schedule> response) {
                // isSuccessful is true only for 2xx responses; other responses store nothing.
                if (response.isSuccessful()) {
                    schedule = response.body().getSchedule();
                    databaseHelper.addPrayerSchedule(schedule);
                }

            }

            @Override
            public void onFailure(Call<Schedule> call, Throwable t) {


            }
        });
    }

    /**
     * Sends every row returned by getDataForServer as its own upload request, which runs
     * concurrently with the others. Judging by the log labels, column 0 is the local row id, 1 the
     * prayer id, 2 the user id, 3 the prayer time, 4 the prayer date, and 8 the online status.
     */
    private void getUserPrayerData() {
        Cursor result = databaseHelper.getDataForServer();
        if (result.getCount() > 0) {
            while (result.moveToNext()) {

                // This local shadows the field of the same name; each callback captures its own
                // copy, so a response marks the row it belongs to.
                int row = result.getInt(0);

                Log.d(TAG, "getUserPrayerData: namaj row :" + result.getString(0));
                Log.d(TAG, "getUserPrayerData: namaj id :" + result.getString(1));
                Log.d(TAG, "getUserPrayerData: namaj userId :" + result.getString(2));
                Log.d(TAG, "getUserPrayerData: namaj prayerTime :" + result.getString(3));
                Log.d(TAG, "getUserPrayerData: namaj prayerDate :" + result.getString(4));
                Log.d(TAG, "getUserPrayerData: namaj lastUpdate :" + result.getString(5));
                Log.d(TAG, "getUserPrayerData: namaj day :" + result.getString(6));
                Log.d(TAG, "getUserPrayerData: namaj month :" + result.getString(7));
                Log.d(TAG, "getUserPrayerData: namaj online status :" + result.getString(8));


                String userId = result.getString(2);
                String namaj = result.getString(1);
                String date = result.getString(4);
                String prayTime = result.getString(3);


                Call<GeneralResponse> uploadData = ApiClient.getInstance().getApi().namajReportUpload(
                        userId,
                        namaj,
                        date,
                        prayTime
                );

                uploadData.enqueue(new Callback<GeneralResponse>() {
                    @Override
                    public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                        // The row is marked uploaded only when a body is present and its status is
                        // true; otherwise it is left for a later pass.
                        if (response.body() != null && response.body().getStatus()) {

                            Log.d(TAG, "onResponse: data sent to server successful ");
                            databaseHelper.changeOnlineStatus(row);


                        } else {

                        }

                    }

                    @Override
                    public void onFailure(Call<GeneralResponse> call, Throwable t) {

                    }
                });

            }


        }
        // Closing the cursor here is fine even though the uploads are still pending, because the
        // callbacks hold only the copied strings and row id.
        result.close();


    }

}
