package app.dispatch

import android.view.View
import android.view.ViewGroup
import prisatra.exercises.slim.face.yoga.view.NumberPickerView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.reminder.dialog.BaseBottomSheetDialog
import app.reminder.dialog.ReminderDialog

class MinuteChangeAction(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnApplyWindowInsetsListener, NumberPickerView.OnPickListener {

    // OnApplyWindowInsetsListener
    override fun onApplyWindowInsets(view: View, rawInsets: WindowInsetsCompat): WindowInsetsCompat {
        val d2 = rawInsets.getInsets(135)
        val d = (target as BaseBottomSheetDialog).contentView ?: view

        d.setPadding(d.paddingLeft, d.paddingTop, d.paddingRight, d2.bottom)

        val layoutParams = d.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = d2.left
        layoutParams.rightMargin = d2.right
        d.layoutParams = layoutParams
        return rawInsets
    }

    // NumberPickerView.OnPickListener
    override fun onMinuteChanged(oldValue: Int, minute: Int) {
        (target as ReminderDialog).reminder.minute = minute
    }
}
