/*
 * Shows, for one friend and one chosen date, the start time of each of the five daily prayers from
 * the local routine database. Beside them it shows the times the friend's prayers were recorded on
 * the server, a percentage score per prayer and the average of those scores. onCreate reads the
 * friend's id and name from the launching intent, then runs for today the same three steps a date
 * pick runs: reset the done times, fill the start times, request the report. The report arrives
 * asynchronously, and its callback stores the list in prayerRoutines, which setToDaysPrayerRecord
 * and Analysis both read. selectedDate is the state shared by the database lookups and the
 * request, so it must be set before either of them runs.
 */
package rz.hrsoftbd.prayertime.Activities;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Models.NamajDoneTime;
import rz.hrsoftbd.prayertime.Models.NamajStartTime;
import rz.hrsoftbd.prayertime.Models.PrayerRoutine;
import rz.hrsoftbd.prayertime.Models.PrayerRoutineResponse;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.Calculation;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.HijriDate;
import rz.hrsoftbd.prayertime.Utils.SetDate;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

public class FriendReportActivity extends AppCompatActivity {
    private static final String TAG = "FriendReportActivity";
    private TextView fozorDoneTime, hijriDateTv, johorDoneTime, asorDoneTime, magribDoneTime, eshaDoneTime, rightTimeEsha, rightTimeFozor, rightTimeJohor,
            rightTimeAsor, rightTimeMagrib, friendName, totalReport, fojorCal, johorCal, asorCal, magribCal, eshaCal;
    TextView datePick;
    /**
     * frindId is sent to the server as the friend to report on, and nameOfFriend only feeds the
     * heading. Both come from the intent extras "seletedId" and "name".
     */
    String frindId = "", nameOfFriend = "";
    /**
     * Date picks store this as yyyy-MM-dd, and the lookups read the month from characters 5-6 and
     * the day from characters 8-9, so any value put here must keep that layout.
     */
    private String selectedDate;
    private AdView adView;
    private AdRequest adRequest;
    private Calculation calculation;
    /**
     * Each successful response replaces this list rather than adding to it. Entries are told apart
     * by namaj id "1" to "5".
     */
    private List<PrayerRoutine> prayerRoutines;
    private DatabaseHelper databaseHelper;
    /**
     * Analysis clears and rebuilds both lists for every response, so they only ever hold one
     * date's data.
     */
    private List<NamajStartTime> namajStartTimes;
    private List<NamajDoneTime> doneTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_report);
        // The ads SDK is initialised before setUpBannerAds loads the banner.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        // Calendar months start at 0, the same base DatePickerDialog takes for its initial month,
        // so mMonth is passed on unchanged.
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        prayerRoutines = new ArrayList<>();
        selectedDate = SetDate.getDate();
        // The picker opens on today's date. Picking a date clears the shown times, recomputes the
        // Hijri and display dates, shows that date's start times and fetches the friend's report
        // for it.
        DatePickerDialog datePickerDialog = new DatePickerDialog(FriendReportActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setTextNull();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd MMMM yyyy");
                SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
                // DatePicker reports months from 0, so January arrives as 0. Adding 1 gives the 1
                // to 12 value that HijriDate and the "dd/MM/yyyy" parse expect.
                monthOfYear = monthOfYear + 1;
                HijriDate hijriCal = new HijriDate(year, monthOfYear, dayOfMonth);
                hijriDateTv.setText(hijriCal.writeIslamicDate());
                Date gDate = null;
                try {
                    // Parsing and then formatting pads the fields, so a picked day 7 becomes "07"
                    // in selectedDate. That keeps the fixed substring positions valid.
                    gDate = sdf.parse(dayOfMonth + "/" + monthOfYear + "/" + year);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // selectedDate is set before the next two calls because both of them read it.
                selectedDate = sdf3.format(gDate);
                String FinalDate = sdf2.format(gDate);
                datePick.setText(FinalDate);
                setDailyRightTime();
                getFriendReport();
            }
        }, mYear, mMonth, mDay);

        // The listener above only runs after a click shows the dialog, which is after these views
        // are looked up.
        fozorDoneTime = findViewById(R.id.fozorDoneTime);
        hijriDateTv = findViewById(R.id.hijriDate);
        johorDoneTime = findViewById(R.id.johorDoneTime);
        asorDoneTime = findViewById(R.id.asorDoneTime);
        magribDoneTime = findViewById(R.id.magribDoneTime);
        eshaDoneTime = findViewById(R.id.eshaDoneTime);
        rightTimeEsha = findViewById(R.id.rightTimeEsha);
        rightTimeFozor = findViewById(R.id.rightTimeFozor);
        rightTimeJohor = findViewById(R.id.rightTimeJohor);
        rightTimeAsor = findViewById(R.id.rightTimeAsor);
        rightTimeMagrib = findViewById(R.id.rightTimeMagrib);
        datePick = findViewById(R.id.enDate);
        friendName = findViewById(R.id.friendName);
        totalReport = findViewById(R.id.totalReport);
        fojorCal = findViewById(R.id.fozorCal);
        johorCal = findViewById(R.id.johorCal);
        asorCal = findViewById(R.id.asorCal);
        magribCal = findViewById(R.id.magribCal);
        eshaCal = findViewById(R.id.eshaCal);
        databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();
        namajStartTimes = new ArrayList<>();
        doneTimes = new ArrayList<>();
        setUpBannerAds();
        // Today's Hijri date is built from SetDate's day, month and year passed as Doubles, while
        // the date listener passes ints.
        Double day = Double.valueOf(SetDate.getDay());
        Double month = Double.valueOf(SetDate.getMonth());
        Double year = Double.valueOf(SetDate.getYear());
        HijriDate hijriCal = new HijriDate(year, month, day);
        hijriDateTv.setText(hijriCal.writeIslamicDate());
        datePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.show();
            }
        });
        // Both extras are read from the bundle, so the caller must start this activity with
        // "seletedId" and "name" set.
        Bundle bundle = getIntent().getExtras();
        frindId = bundle.getString("seletedId");
        nameOfFriend = bundle.getString("name");
        Log.d(TAG, "onCreate: seleted id:" + frindId);
        Log.d(TAG, "onDateSet: seletedDate is ddfdfdf " + selectedDate);
        datePick.setText(SetDate.setDate());
        friendName.setText("Report of " + nameOfFriend);
        // These are the same steps the date listener runs, applied to today's date.
        setTextNull();
        setDailyRightTime();
        getFriendReport();
        setHijri();
    }

    private void setHijri() {
    }

    /**
     * Maps each entry by namaj id: "1" goes to fozor, "2" to johor, "3" to asor, "4" to magrib and
     * "5" to esha, and other ids are ignored. A prayer with no entry keeps the "00:00" from
     * setTextNull. If two entries share an id, the later one is shown.
     */
    private void setToDaysPrayerRecord() {
        if (prayerRoutines.size() == 0) {
            Log.d(TAG, "setToDaysPrayerRecord: null found");
        } else {
            Log.d(TAG, "setToDaysPrayerRecord: data found");
            for (int i = 0; i < prayerRoutines.size(); i++) {
                if (prayerRoutines.get(i).getNamajId().equals("1")) {
                    fozorDoneTime.setText(SetDate.ConvertTime(prayerRoutines.get(i).getPrayerTime()));
                } else if (prayerRoutines.get(i).getNamajId().equals("2")) {
                    johorDoneTime.setText(SetDate.ConvertTime(prayerRoutines.get(i).getPrayerTime()));
                } else if (prayerRoutines.get(i).getNamajId().equals("3")) {
                    asorDoneTime.setText(SetDate.ConvertTime(prayerRoutines.get(i).getPrayerTime()));
                } else if (prayerRoutines.get(i).getNamajId().equals("4")) {
                    magribDoneTime.setText(SetDate.ConvertTime(prayerRoutines.get(i).getPrayerTime()));
                } else if (prayerRoutines.get(i).getNamajId().equals("5")) {
                    eshaDoneTime.setText(SetDate.ConvertTime(prayerRoutines.get(i).getPrayerTime()));
                }
            }
        }
    }

    /**
     * The banner is requested once, when the activity is created.
     */
    private void setUpBannerAds() {
        adView = findViewById(R.id.adView4);
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Start times are looked up by selectedDate's month and day. Columns 3 to 7 of the routine row
     * hold the five start times in prayer order. If several rows match, the last one wins. With no
     * row, the previous text stays.
     */
    private void setDailyRightTime() {
        String month = selectedDate.substring(5, 7);
        String day = selectedDate.substring(8, 10);
        Cursor res = databaseHelper.getDailyPrayerRoutine(month, day);
        if (res.getCount() != 0) {
            while (res.moveToNext()) {
                rightTimeFozor.setText(SetDate.ConvertTime(res.getString(3)));
                rightTimeJohor.setText(SetDate.ConvertTime(res.getString(4)));
                rightTimeAsor.setText(SetDate.ConvertTime(res.getString(5)));
                rightTimeMagrib.setText(SetDate.ConvertTime(res.getString(6)));
                rightTimeEsha.setText(SetDate.ConvertTime(res.getString(7)));
            }
        }
        res.close();
    }

    /**
     * Only the done times are reset here. The start times and percentages stay until
     * setDailyRightTime and Analysis overwrite them.
     */
    private void setTextNull() {
        fozorDoneTime.setText("00:00");
        johorDoneTime.setText("00:00");
        asorDoneTime.setText("00:00");
        magribDoneTime.setText("00:00");
        eshaDoneTime.setText("00:00");
    }

    private void getFriendReport() {
        // The request names the logged-in user from SharedPrefManager, the friend and
        // selectedDate. The date is read when the call is built, so a later pick does not change a
        // request already in flight.
        Call<PrayerRoutineResponse> call = ApiClient
                .getInstance()
                .getApi()
                .getFriendPrayerRoutine(SharedPrefManager.getInstance(this).getUser().getId(), frindId, selectedDate);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers the
        // callbacks on the main thread, so the view updates inside them are made there.
        call.enqueue(new retrofit2.Callback<PrayerRoutineResponse>() {
            @Override
            public void onResponse(Call<PrayerRoutineResponse> call, Response<PrayerRoutineResponse> response) {
                Log.d(TAG, "onResponse: is called");
                // Only a 2xx status gets past this check. Any other status leaves the previous
                // list and views unchanged.
                if (response.isSuccessful()) {
                    prayerRoutines.clear();
                    Log.d(TAG, "onResponse: is successfull");
                    prayerRoutines = response.body().getPrayerRoutine();
                    // The done times are written first and then scored; Analysis reads the same
                    // prayerRoutines list.
                    setToDaysPrayerRecord();
                    try {
                        Analysis();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<PrayerRoutineResponse> call, Throwable t) {

            }
        });

    }

    /**
     * Pairs the five start and end windows of selectedDate's routine row with the friend's
     * recorded times and hands both lists to Calculation. It then writes the five percentages and
     * their average to the views. A ParseException thrown here reaches only the catch in
     * onResponse.
     */
    private void Analysis() throws ParseException {
        // Each response is scored on its own: the windows and done times of an earlier date go.
        namajStartTimes.clear();
        doneTimes.clear();
        // The windows are those of selectedDate, the date that the done times belong to.
        String month = selectedDate.substring(5, 7);
        String day = selectedDate.substring(8, 10);
        Cursor res = databaseHelper.getDailyPrayerRoutine(month, day);
        if (res.getCount() > 0) {
            while (res.moveToNext()) {
                // namaz_id restarts at 1 for each matching row, so the windows of one row get ids
                // 1 to 5 in prayer order.
                int namaz_id = 1;

                // each prayer ends when the next one starts; the last one wraps to the first column
                for (int i = 0; i < 5; i++) {
                    if (i != 4) {
                        // For i = 0 this makes window 1 run from column 3 (fozor start) to column
                        // 4 (johor start).
                        namajStartTimes.add(new NamajStartTime(namaz_id++, res.getString(i + 3), res.getString(i + 4)));
                    } else {
                        namajStartTimes.add(new NamajStartTime(namaz_id++, res.getString(i + 3), res.getString(3)));
                    }
                }
            }
        }
        res.close();
        // With no routine row for that date there are no start times to score against, so the
        // percentages stay as they were.
        if (namajStartTimes.size() < 5) return;
        for (int i = 0; i < prayerRoutines.size(); i++) {
            // Each recorded prayer keeps its string namaj id and recorded time. The start windows
            // above use int ids.
            doneTimes.add(new NamajDoneTime(prayerRoutines.get(i).getNamajId(), prayerRoutines.get(i).getPrayerTime()));
        }
        // Calculation is rebuilt for every response, so each percentage reflects only the current
        // date.
        calculation = new Calculation(namajStartTimes, doneTimes);
        eshaCal.setText(calculation.getEshaCalculation() + "%");
        fojorCal.setText(calculation.getFozorCalculation() + "%");
        johorCal.setText(calculation.getjohorCalculation() + "%");
        asorCal.setText(calculation.getAsorCalculation() + "%");
        magribCal.setText(calculation.getMagribCalculation() + "%");
        // The getters' sum is assigned to a long without a cast, so it is an integer type and the
        // division truncates. For example, scores of 100, 100, 100, 100 and 99 sum to 499, and 499
        // / 5 gives 99.
        long average = (calculation.getFozorCalculation() + calculation.getAsorCalculation() + calculation.getjohorCalculation() + calculation.getMagribCalculation() + calculation.getEshaCalculation()) / 5;
        totalReport.setText(average + "%");
    }

    /**
     * Takes a View so it fits the signature an android:onClick handler needs, and closes the
     * screen the way the back button does.
     */
    public void backTo(View view) {
        onBackPressed();
    }
}
