package app.date

import android.text.TextPaint
import android.text.style.CharacterStyle

/** Draws its text hollow: only the outline, in the given colour. */
class OutlinedTextSpan(private val color: Int) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) {
        paint.color = color
        paint.style = android.graphics.Paint.Style.STROKE
        paint.strokeWidth = paint.textSize / 16f
    }
}
