package app.dispatch3

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView

/** Sets a text view's size from a dimension resource, read through a context or a view. */
object TextSizeUtils {
    @JvmStatic
    fun setTextSizeFromDimen(context: Context, dimenRes: Int, textView: TextView, mode: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimenRes))
    }

    @JvmStatic
    fun setTextSizeFromDimen(view: View, dimenRes: Int, textView: TextView, mode: Int) =
        setTextSizeFromDimen(view.context, dimenRes, textView, mode)
}
