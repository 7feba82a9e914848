/*
 * Binds a list of PrayerTimeSchedule days to RecyclerView rows. Each row is one TextView with
 * three lines: the day and month name, then Fozor, Sunrise and Johor, then Asor, Magrib and Esha.
 * Each time is passed through SetDate.ConvertTime. The list is read as given, so changes to it
 * show only after the owner notifies the adapter.
 */
package rz.hrsoftbd.prayertime.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.SetDate;

/**
 * One row per day of the month timetable: the date and its six times.
 */
public class PrayerScheduleAdapter extends RecyclerView.Adapter<PrayerScheduleAdapter.ScheduleViewHolder> {
    private final Context context;
    /**
     * Held by reference as passed in, not copied.
     */
    private final List<PrayerTimeSchedule> schedules;

    public PrayerScheduleAdapter(Context context, List<PrayerTimeSchedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    @NonNull
    @Override
    public ScheduleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prayer_schedule, parent, false);
        return new ScheduleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScheduleViewHolder holder, int position) {
        PrayerTimeSchedule day = schedules.get(position);
        // month is 1-based and month_array is 0-based, so month 3 reads index 2. A month of 0, or
        // one beyond the array's length, throws.
        String month = context.getResources().getStringArray(R.array.month_array)[day.getMonth() - 1];
        // For day 5 of month 3 the row starts with "5 " and the array's third entry, then a line
        // break before the Fozor time.
        holder.row.setText(day.getDay() + " " + month
                + "\nFozor " + SetDate.ConvertTime(day.getFajar())
                + "  Sunrise " + SetDate.ConvertTime(day.getSunrise())
                + "  Johor " + SetDate.ConvertTime(day.getDhuhr())
                + "\nAsor " + SetDate.ConvertTime(day.getAsr())
                + "  Magrib " + SetDate.ConvertTime(day.getMaghrib())
                + "  Esha " + SetDate.ConvertTime(day.getIsha()));
    }

    @Override
    public int getItemCount() {
        return schedules.size();
    }

    /**
     * Keeps the TextView found once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        final TextView row;

        ScheduleViewHolder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.scheduleRow);
        }
    }
}
