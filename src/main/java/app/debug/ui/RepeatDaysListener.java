/*
 * Listener for a multi-choice day dialog. It records each toggle in checkedItems and rebuilds a
 * string of the checked labels wrapped in separator text. It stores that string according to
 * prefKey, in one of four static SdkInitializer fields and through PrefsHelper, and then notifies
 * the callback.
 */
package app.debug.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.reminder.PrefsHelper;
import app.splash.SdkInitializer;
import app.workout.WorkoutUtils;

public final class RepeatDaysListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checkedItems;
    public final String[] dayLabels;
    public final DebugAdsAdapter.SelectionCallback callback;
    public final Context context;
    public final String prefKey;

    public RepeatDaysListener(boolean[] checkedItems, String[] dayLabels, String prefKey, Context context, DebugAdsAdapter.SelectionCallback callback) {
        this.checkedItems = checkedItems;
        this.dayLabels = dayLabels;
        this.prefKey = prefKey;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // checkedItems is updated in place, so the caller's array sees the change too; which must
        // be a valid index into it.
        checkedItems[which] = isChecked;
        StringBuilder dayBuilder = new StringBuilder();
        dayBuilder.append(WorkoutUtils.decodeToUtf8("", ""));
        int i = 0;
        // i pairs each label with checkedItems by position, so checkedItems must be at least as
        // long as dayLabels.
        for (String str : dayLabels) {
            if (!checkedItems[i]) {
                i++;
            } else {
                dayBuilder.append(str);
                dayBuilder.append(WorkoutUtils.decodeToUtf8("", ""));
                i++;
            }
        }
        // Only the last character is checked, so a single trailing comma is dropped before the
        // closing text is appended.
        if (dayBuilder.length() > 0 && dayBuilder.charAt(dayBuilder.length() - 1) == ',') {
            dayBuilder.deleteCharAt(dayBuilder.length() - 1);
        }
        dayBuilder.append(WorkoutUtils.decodeToUtf8("", ""));
        // The key is matched by its hash first, then confirmed by value.
        switch (prefKey.hashCode()) {
            // A key that matches no case hash, or matches a hash but fails equals, stores nothing,
            // yet the callback below still runs.
            case -986066626:
                if (prefKey.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    // The static field is set before the preference write, so code reading
                    // SdkInitializer in this process sees the new value at once.
                    SdkInitializer.firstToken = dayBuilder.toString();
                    PrefsHelper.putString3(this.context, WorkoutUtils.decodeToUtf8("", ""), SdkInitializer.firstToken);
                }
                break;
            case -2065146655:
                if (prefKey.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    SdkInitializer.secondToken = dayBuilder.toString();
                    PrefsHelper.putString3(this.context, WorkoutUtils.decodeToUtf8("", ""), SdkInitializer.secondToken);
                }
                break;
            case -1005139934:
                if (prefKey.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    SdkInitializer.tertiaryToken = dayBuilder.toString();
                    PrefsHelper.putString3(this.context, WorkoutUtils.decodeToUtf8("", ""), SdkInitializer.tertiaryToken);
                }
                break;
            case 1208992653:
                if (prefKey.equals(WorkoutUtils.decodeToUtf8("", ""))) {
                    SdkInitializer.fourthToken = dayBuilder.toString();
                    PrefsHelper.putString3(this.context, WorkoutUtils.decodeToUtf8("", ""), SdkInitializer.fourthToken);
                }
                break;
            default:
                break;
        }
        // Runs on every toggle, whether or not any key matched.
        this.callback.onSelected();
    }
}
