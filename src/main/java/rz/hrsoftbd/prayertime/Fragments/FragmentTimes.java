/*
 * Shows one month's prayer timetable in a RecyclerView, with the month chosen from a spinner.
 * onCreateView builds the spinner from R.array.month_array, registers this fragment as its
 * listener and preselects the current month from SetDate. Android then calls onItemSelected, which
 * turns the zero-based position into a month number and calls setPrayerScheduleByMonth. That
 * method scans every schedule row, keeps those whose column 2 equals the month, and installs a
 * fresh PrayerScheduleAdapter over the shared prayerTimeSchedules list. onClick and
 * onNothingSelected do nothing.
 */
package rz.hrsoftbd.prayertime.Fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rz.hrsoftbd.prayertime.Adapter.PrayerScheduleAdapter;
import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SetDate;

/**
 * Registered as the spinner's item listener; no view in this fragment is given it as a click
 * listener.
 */
public class FragmentTimes extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = "FragmentTimes";
    Spinner monthSpinner;

    private RecyclerView recyclerView;

    private PrayerScheduleAdapter adapter;

    private String[] month;
    private DatabaseHelper databaseHelper;

    /**
     * One list reused across month changes: it is cleared and refilled on each selection, then
     * handed to a new adapter.
     */
    private List<PrayerTimeSchedule> prayerTimeSchedules;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: is starting......");
        View v = inflater.inflate(R.layout.fragment_times, container, false);

        recyclerView = v.findViewById(R.id.prayerScheduleRecyclerview);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        databaseHelper = new DatabaseHelper(getActivity());
        // The helper is created here, so it is ready before the spinner's first selection callback
        // reaches setPrayerScheduleByMonth.
        databaseHelper.getWritableDatabase();

        prayerTimeSchedules = new ArrayList<>();
        month = getResources().getStringArray(R.array.month_array);

        monthSpinner = v.findViewById(R.id.month_spin);

        // The spinner's entries come from the same month_array resource, so position 0 is the
        // array's first item.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.month_array, android.R.layout.simple_spinner_item);

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        monthSpinner.setAdapter(arrayAdapter);
        monthSpinner.setOnItemSelectedListener(this);
        // SetDate.getMonth() is a 1-based month string. For example, "03" parses to 3 and selects
        // position 2.
        int currentMonth = Integer.parseInt(SetDate.getMonth());
        // Setting the selection makes Android call onItemSelected, which is what loads the first
        // timetable; nothing here loads it directly.
        monthSpinner.setSelection(currentMonth - 1);


        return v;
    }


    @Override
    public void onClick(View v) {


    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Passing false re-applies the same position without animating.
        monthSpinner.setSelection(position, false);
        monthSpinner.setSelected(true);
        // Spinner positions are zero-based and months are 1-based, so position 0 loads month 1.
        setPrayerScheduleByMonth(position + 1);

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    private List<PrayerTimeSchedule> schedule = null;
    private void setPrayerScheduleByMonth(int currentMonth) {
        //getting data from sqlite
        Cursor cursor = databaseHelper.getPrayerSchedule();
        // Removes the old rows and empties the list before refilling, so the previous month's
        // entries do not remain.
        recyclerView.removeAllViews();
        prayerTimeSchedules.clear();
        if(cursor.getCount()!=0) {
            while (cursor.moveToNext()) {

                // Column 2 holds the month number; columns 0 and 1 are read as ints and columns 3
                // to 9 as strings for PrayerTimeSchedule.
                int myMonth = cursor.getInt(2);
                if (myMonth == currentMonth) {

                    // All twelve branches build the same object, so any matching row with a month
                    // from 1 to 12 is added unchanged.
                    if (cursor.getInt(2) == 1) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 2) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 3) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 4) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 5) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 6) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 7) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 8) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 9) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 10) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 11) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    } else if (cursor.getInt(2) == 12) {
                        prayerTimeSchedules.add(new PrayerTimeSchedule(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9)));
                    }

                }

            }
            // A new adapter is installed only when the query returned rows; with an empty table
            // the old adapter stays set.
            adapter = new PrayerScheduleAdapter(getActivity(), prayerTimeSchedules);
            recyclerView.setAdapter(adapter);
        }
        // The cursor is closed whether or not it had rows.
        cursor.close();
    }
}
