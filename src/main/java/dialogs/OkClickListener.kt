/*
 * A dialog fragment with one text field, filled in from a serializable argument. Its OK button
 * renames the plan of the hosting CustomEditPlanActivity, updates that screen's name view, then
 * calls the callback. Cancel only closes the dialog.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity

/** Asks for a custom plan's name, the current one filled in; OK gives the plan that name and confirms. */
class OkClickListener : DialogFragment() {
    interface Callback {
        fun onConfirm()
    }

    var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext())
        // The argument is read as a String, so a missing bundle, a missing key or a non-String
        // value leaves the field empty.
        input.setText(arguments?.getSerializable(WorkoutUtils.decodeToUtf8("GGE_ZQ==", "C8RsXNMA")) as? String)
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val host = activity as? CustomEditPlanActivity
                // Under any other activity, OK skips the rename but still calls onConfirm.
                if (host != null) {
                    host.planName = input.text.toString()
                    host.nameView.text = host.planName
                }
                callback?.onConfirm()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
