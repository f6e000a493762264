package listener

import android.widget.CompoundButton
import ads.AdCallback
import exercise.ExerciseItem

/**
 * An exercise row's check box: a press that changes its state is told as a click on the row's
 * item. Changes made while binding (a recycled row still holds its old item's listener) are not.
 */
class CheckChangeListener(val item: ExerciseItem, val callback: AdCallback) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val wasSelected: Boolean = item.selected
        if (button.isPressed && isChecked != wasSelected) callback.onItemClicked(item)
    }
}
