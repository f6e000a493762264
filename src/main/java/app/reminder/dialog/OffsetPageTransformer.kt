/*
 * Shifts each ViewPager2 page sideways by pageOffset times its position, mirrored for
 * right-to-left languages. For example, with pageOffset 20, a page at position 1.5 moves 30 to the
 * right, or 30 to the left in RTL.
 */
package app.reminder.dialog

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.language.MultiLanguageUtil

class OffsetPageTransformer(val context: Context, val pageOffset: Int) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = pageOffset.toFloat() * position
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            page.setTranslationX(-offset)
        } else {
            page.setTranslationX(offset)
        }
    }
}
