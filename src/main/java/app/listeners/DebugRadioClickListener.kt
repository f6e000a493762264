/*
 * Shows a debug dialog for choosing a stored region from three radio buttons in a RadioGroup. The
 * value from RegionUtils.getStoredCountry decides which button starts checked, and
 * DebugTabRadioListener handles the user's later change. A new builder, dialog and group are made
 * on every click, and the dialog can be cancelled.
 */
package app.listeners

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.date.RegionUtils
import app.debug.ui.DebugItemAdapter
import app.exercise3.ThemedAlertBuilder
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugRadioClickListener(
    private val activity: DebugActivity
) : DebugItemAdapter.DebugSwitchListener() {
    override fun onClick(v: View) {
        val themedAlertBuilder = ThemedAlertBuilder(activity)
        val alertDialog = themedAlertBuilder.create()
        WorkoutUtils.decodeToUtf8("JnIwYRllTy4dLik=", "XgObWZSz")
        val radioGroup = RadioGroup(activity)

        // Each button gets a fixed resource id, so the group reports one of these known ids to its
        // change listener.
        val radioButton = RadioButton(activity)
        radioButton.setId(R.id.rb_nohb)
        radioButton.setText(WorkoutUtils.decodeToUtf8("kZvm5v6lgr_y5fylFGUQ6cO1pJ2i", "MDoABZO4"))
        radioGroup.addView(radioButton)

        val radioButton2 = RadioButton(activity)
        radioButton2.setId(R.id.rb_eu)
        radioButton2.setText(WorkoutUtils.decodeToUtf8("goXq5cSVsKTybQx3n7zu55iX", "nmgbuWqJ"))
        radioGroup.addView(radioButton2)

        val radioButton3 = RadioButton(activity)
        radioButton3.setId(R.id.rb_others)
        radioButton3.setText(WorkoutUtils.decodeToUtf8("n7vK6N6khbzz5-K0n47C6N2bqIXwbRF3mqHh6dOi", "dYIJsTNC"))
        radioGroup.addView(radioButton3)

        // Exactly one button starts checked: the first two each match one specific stored value,
        // and anything else, including a value that matches neither, checks the third.
        val storedValue = RegionUtils.getStoredCountry(activity)
        if (storedValue == WorkoutUtils.decodeToUtf8("YQ==", "5EpsJ8hx")) {
            radioButton.setChecked(true)
            radioButton2.setChecked(false)
            radioButton3.setChecked(false)
        } else {
            if (storedValue == WorkoutUtils.decodeToUtf8("Yg==", "mggOC0a8")) {
                radioButton.setChecked(false)
                radioButton2.setChecked(true)
                radioButton3.setChecked(false)
            } else {
                radioButton.setChecked(false)
                radioButton2.setChecked(false)
                radioButton3.setChecked(true)
            }
        }
        // The listener is attached only after the initial setChecked calls, so those calls never
        // reach it.
        val debugTabRadioListener = DebugTabRadioListener(activity)
        radioGroup.setOnCheckedChangeListener(debugTabRadioListener)
        alertDialog.setCancelable(true)
        alertDialog.setView(radioGroup)
        alertDialog.show()
    }
}
