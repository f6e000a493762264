package app.listeners

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import app.debug.ui.DebugItemAdapter
import app.exercise3.ThemedAlertBuilder
import app.reminder.PrefsStore
import app.workout.WorkoutUtils.Companion.decodeToUtf8
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugRadioDialogClickListener(val activity: DebugActivity) :
    DebugItemAdapter.DebugSwitchListener() {

    override fun onClick(view: View) {
        val builder: AlertDialog.Builder = ThemedAlertBuilder(activity)
        val dialog = builder.create()

        // Decoded but never shown; the dialog has no title.
        decodeToUtf8("", "")
        val radioGroup = RadioGroup(activity)
        val radioButtonDi = RadioButton(activity)
        radioButtonDi.id = R.id.rb_phone_undender
        radioButtonDi.setText(decodeToUtf8("", ""))

        val radioButtonPort = RadioButton(activity)
        radioButtonPort.id = R.id.rb_phone_port
        radioButtonPort.setText(decodeToUtf8("", ""))

        val radioButtonFlat = RadioButton(activity)
        radioButtonFlat.id = R.id.rb_phone_flat
        radioButtonFlat.setText(decodeToUtf8("", ""))

        radioGroup.addView(radioButtonDi)
        radioGroup.addView(radioButtonPort)
        radioGroup.addView(radioButtonFlat)
        if (PrefsStore.getString4(
                activity,
                decodeToUtf8("", ""), decodeToUtf8("", "")
            ) ==
            decodeToUtf8("", "")
        ) {
            radioButtonPort.isChecked = true
            radioButtonDi.isChecked = false
            radioButtonFlat.isChecked = false
        } else if (PrefsStore.getString4(
                activity,
                decodeToUtf8("", ""), decodeToUtf8("", "")
            ) ==
            decodeToUtf8("", "")
        ) {
            radioButtonDi.isChecked = true
            radioButtonPort.isChecked = false
            radioButtonFlat.isChecked = false
        } else {
            radioButtonFlat.isChecked = true
            radioButtonDi.isChecked = false
            radioButtonPort.isChecked = false
        }
        radioGroup.setOnCheckedChangeListener(DebugModeRadioListener(activity))
        dialog.setCancelable(true)
        dialog.setView(radioGroup)
        dialog.show()
    }
}
