/*
 * Backs a list of reminder rows. getView inflates or reuses a row and fills in the reminder's
 * time, an on/off switch, a summary of its repeat days and a delete icon. It then attaches click
 * handlers, each built with this adapter and the row's ReminderItem. refreshReminders writes the
 * current items back to ReminderSettings and updates a flag and a timestamp in AppSettings.
 * getView reads the items, use24Hour, context and activity fields on every bind.
 */
package app.debug.ui;

import M9.M0_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.click.ClickDispatcher4;
import app.listeners.ClickHandler;
import app.reminder.AppSettings;
import app.reminder.ReminderSettings;
import app.reminder2.ReminderScheduler2;
import app.time.TimeFormatter;
import app.workout.WorkoutUtils;

import java.util.List;

import prisatra.exercises.slim.face.yoga.R;
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity;
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem;

public final class ReminderAdapter extends BaseAdapter {
    public Context context;
    public List<ReminderItem> items;
    public boolean use24Hour;
    public ReminderActivity hostActivity;
    public ReminderActivity activity;

    /**
     * The reminder count is read before setReminders, so it reflects the stored list, not items.
     * The remind count is reset to 0 only when that stored list was empty.
     */
    public final void refreshReminders() {
        int reminderCount = ReminderSettings.INSTANCE.getReminders().size();
        items.size();
        if (reminderCount == 0 || reminderCount == 0) {
            ReminderSettings.ReminderTimeSettings.INSTANCE.setRemindCount(0);
        }
        ReminderSettings.INSTANCE.setReminders(items);

        // The flag is written only when it reads false, and absence also reads false through the
        // default; the timestamp below is rewritten on every call.
        if (!AppSettings.getBoolean3(activity, WorkoutUtils.decodeToUtf8("", ""), false)) {
            AppSettings.putBoolean3(activity, WorkoutUtils.decodeToUtf8("", ""), true);
        }
        AppSettings.putLong2(activity, WorkoutUtils.decodeToUtf8("", ""), System.currentTimeMillis());
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so the adapter can be attached before items is assigned.
        List<ReminderItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        // Requires items to be non-null and i to be in range, or the list call throws.
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id follows the row slot, not the reminder.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String daysSelectedOrder = "";
        int daysSelectedCount = 0;
        int dayIndex = 0;
        View convertViewToUse;
        // A recycled row is reused as is; its child views are looked up again and refreshed on
        // each bind.
        if (convertView == null) {
            convertViewToUse = LayoutInflater.from(activity).inflate(R.layout.layout_reminder_item, null);
        } else {
            convertViewToUse = convertView;
        }
        View llHourMinute = convertViewToUse.findViewById(R.id.left_section);
        TextView hourMinuteTextView = convertViewToUse.findViewById(R.id.tv_hour_minute);
        Switch toggle = convertViewToUse.findViewById(R.id.toggle_remind);
        TextView totalDaysSelect = convertViewToUse.findViewById(R.id.tv_days_select);
        ImageView ivRemove = convertViewToUse.findViewById(R.id.ib_delete_remind);
        ReminderItem reminderItem = items.get(position);
        // A formatting error is printed and swallowed, leaving the previous time text in place so
        // the rest of the row still binds.
        try {
            int hour = reminderItem.hour;
            int minute = reminderItem.minute;
            TimeFormatter time = new TimeFormatter();
            time.hour = hour;
            time.minute = minute;
            hourMinuteTextView.setText(time.formatTimeSpan(context, use24Hour));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The switch shows on only when reminders may be posted and the item is both selected and
        // enabled; otherwise it is forced off whatever the item's state.
        if (ReminderScheduler2.canPostReminders(activity)) {
            toggle.setChecked(items.get(position).isSelected && items.get(position).isEnable());
        } else {
            toggle.setChecked(false);
        }
        // Colors and the delete icon follow the switch's displayed state, so a reminder shown off
        // for lack of permission also looks greyed out.
        if (toggle.isChecked()) {
            hourMinuteTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            totalDaysSelect.setTextColor(ContextCompat.getColor(activity, R.color.bg_navigation_bar_bottom));
            ivRemove.setImageResource(R.drawable.ic_delete_gold_1);
        } else {
            hourMinuteTextView.setTextColor(ContextCompat.getColor(activity, R.color.tv_hour_unselected));
            totalDaysSelect.setTextColor(ContextCompat.getColor(activity, R.color.tv_hour_unselected));
            ivRemove.setImageResource(R.drawable.ic_delete_grey_1);
        }
        // Walks repeat one day at a time, counting each set day and appending its short_days name
        // plus a separator. When dayIndex reaches the array length, it finishes the row and
        // returns. For example, with two days set, the count ends at 2 and both names are joined.
        while (true) {
            boolean[] repeat = items.get(position).repeat;
            if (dayIndex < items.get(position).repeat.length) {
                if (repeat[dayIndex]) {
                    daysSelectedCount++;
                    daysSelectedOrder = new StringBuilder(daysSelectedOrder).append(activity.getResources().getStringArray(R.array.short_days)[dayIndex]).append(WorkoutUtils.decodeToUtf8("", "")).toString();
                }
                dayIndex++;
            } else {
                // Exactly 7 set days show every_day, and no set days show never; otherwise the
                // final two characters of the joined text are cut off.
                if (daysSelectedCount != 7) {
                    daysSelectedOrder = daysSelectedOrder.length() > 0 ? daysSelectedOrder.substring(0, daysSelectedOrder.length() - 2) : activity.getString(R.string.never);
                } else {
                    daysSelectedOrder = activity.getString(R.string.every_day);
                }
                totalDaysSelect.setText(daysSelectedOrder);
                // Android's setOnClickListener makes the view clickable again, so taps on the
                // switch reach the ClickHandler, while MoveTouchBlocker consumes drags.
                toggle.setClickable(false);
                toggle.setOnTouchListener(new MoveTouchBlocker());
                toggle.setOnClickListener(new ClickHandler(this, toggle, reminderItem, 5));
                llHourMinute.setOnClickListener(new ClickDispatcher4(5, this, reminderItem));
                ivRemove.setOnClickListener(new M0_2(2, this, reminderItem));
                return convertViewToUse;
            }
        }
    }
}
