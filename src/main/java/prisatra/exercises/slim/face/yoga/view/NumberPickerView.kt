package prisatra.exercises.slim.face.yoga.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText
import android.widget.NumberPicker

/** The reminder dialog's wheel picker of hours, minutes and am/pm, with the dialog's fonts and item size. */
class NumberPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    interface OnValueChangeListener {
        fun onValueChange(oldValue: Int, newValue: Int)
    }

    interface OnPickListener {
        fun onMinuteChanged(oldValue: Int, minute: Int)
    }

    private var normalFont: Typeface? = null

    /** The font of the value in the middle, which is the picker's own text field. */
    fun setSelectedTypeface(typeface: Typeface?) {
        for (i in 0 until childCount) {
            (getChildAt(i) as? EditText)?.typeface = typeface
        }
    }

    fun setNormalTypeface(typeface: Typeface?) {
        normalFont = typeface
    }

    fun setItemWidth(width: Int) {
        minimumWidth = width
    }

    /** The wheel shows three items: the chosen one and one above and below it. */
    fun setItemHeight(height: Int) {
        minimumHeight = height * 3
    }
}
