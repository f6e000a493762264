package listener

import android.widget.CompoundButton
import ads.AdCallback
import exercise.ExerciseItem

/** An exercise row's check box: a change of its state is told as a click on the row's item. */
class CheckChangeListener(val item: ExerciseItem, val callback: AdCallback) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val wasSelected: Boolean = item.selected
        if (isChecked != wasSelected) callback.onItemClicked(item)
    }
}
