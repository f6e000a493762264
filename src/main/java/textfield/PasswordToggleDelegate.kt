package textfield

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView

/** A password field's show/hide toggle (SwitchClickListener 10): the icon is selected while the text shows. */
class PasswordToggleDelegate(@JvmField val editText: EditText, @JvmField val icon: ImageView) {
    fun refreshIconState() {
        icon.isSelected = editText.transformationMethod !is PasswordTransformationMethod
    }
}
