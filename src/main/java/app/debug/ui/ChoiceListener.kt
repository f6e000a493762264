package app.debug.ui

import android.content.Context
import android.content.DialogInterface
import app.reminder.PrefsHelper
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity

/**
 * A tap in an ad slot's choice dialog (DebugAdsAdapter.showChoiceDialog): the option's state is
 * kept, the chosen values are stored under the slot's key, and the list is loaded again.
 */
class ChoiceListener(
    val value: BooleanArray,
    val checked: Array<String>,
    val key: String,
    val context: Context,
    val callback: DebugAdsAdapter.SelectionCallback
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        value[which] = isChecked
        PrefsHelper.putString3(context, key, DebugAdsActivity.joinSelected(checked, value))
        callback.onSelected()
    }
}
