/*
 * Reacts to scrolling on two screens, chosen by kind. For 0, it fades in the CustomCourseActivity
 * name and footer as the cover image scrolls away, and swaps the back and action icons between two
 * drawable sets at the halfway point. Any other kind hides the container on GuideActivityBreath.
 * host must be the activity that matches kind, because each branch casts it.
 */
package app.callback

import androidx.appcompat.app.AppCompatActivity as ActivityRef
import androidx.core.content.ContextCompat as ColorCompat
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import prisatra.exercises.slim.face.yoga.activity.custom.CustomCourseActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityBreath

class ScrollListener(val host: ActivityRef, val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (kind) {
            0 -> {
                val activity = host as CustomCourseActivity
                // The fade distance is the cover height minus a dimension offset and twice the
                // name height. For example, a 600 cover, 100 offset and 50 name give i = 400, so
                // scrollY 200 gives f = 0.5.
                val navBarHeight = activity.coverImage.height - activity.resources.getDimensionPixelOffset(2131165757)
                val i = navBarHeight - (activity.nameView.height * 2)
                // When i is zero or negative, scrollY < i is false for any non-negative scroll, so
                // f is 1 and no division happens.
                val f = if (scrollY < i) ((scrollY * 1.0f) / i) else 1.0f
                activity.footerView.alpha = f
                activity.nameView.alpha = f
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                    intArrayOf(ColorCompat.getColor(activity, 2131099784))
                )
                // The buttons fade out toward the midpoint and back in after it. At f = 0.25 they
                // have alpha 0.5 with the first icon set, and at f = 0.75 alpha 0.5 with the
                // second, so the icon swap happens while they are fully transparent.
                if (f > 0.5f) {
                    activity.actionButton.alpha = f * 2 - 1
                    activity.backButton.alpha = f * 2 - 1
                    val backDrawable = ColorCompat.getDrawable(activity, 2131231072)
                    backDrawable?.setBounds(0, 0, backDrawable.intrinsicWidth, backDrawable.intrinsicHeight)
                    RippleDrawable(colorStateList, backDrawable, null).also {
                        activity.backButton.setImageDrawable(it)
                    }
                    val photoDrawable = ColorCompat.getDrawable(activity, 2131230969)
                    photoDrawable?.setBounds(0, 0, photoDrawable.intrinsicWidth, photoDrawable.intrinsicHeight)
                    RippleDrawable(colorStateList, photoDrawable, null).also {
                        activity.actionButton.setImageDrawable(it)
                    }
                } else {
                    activity.actionButton.alpha = 1 - f * 2
                    activity.backButton.alpha = 1 - f * 2
                    val rippleDrawableWhite = ColorCompat.getDrawable(activity, 2131231073)
                    rippleDrawableWhite?.setBounds(0, 0, rippleDrawableWhite.intrinsicWidth, rippleDrawableWhite.intrinsicHeight)
                    val rippleDrawable = RippleDrawable(colorStateList, rippleDrawableWhite, null)
                    activity.backButton.setImageDrawable(rippleDrawable)
                    val photoDrawableWhite = ColorCompat.getDrawable(activity, 2131230968)
                    photoDrawableWhite?.setBounds(0, 0, photoDrawableWhite.intrinsicWidth, photoDrawableWhite.intrinsicHeight)
                    RippleDrawable(colorStateList, photoDrawableWhite, null).also { drawable ->
                        activity.actionButton.setImageDrawable(drawable)
                    }
                }
            }
            else -> {
                // Any scroll change at all hides the container; this branch does not look at the
                // scroll position.
                val activity = host as GuideActivityBreath
                activity.llContainer.visibility = View.GONE
            }
        }
    }
}
