package app.listeners

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import com.google.android.material.appbar.AppBarLayout
import androidx.datastore.preferences.protobuf.k0_2
import base.BaseActivity
import app.language.MultiLanguageUtil
import androidx.core.content.ContextCompat as ColorCompat
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.MewActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import kotlin.math.abs

class AppBarOffsetListener(
    val sourceInstance: BaseActivity,
    val caseKey: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        when (caseKey) {
            0 -> {
                val abs = abs(i)
                val currentActivity = sourceInstance as MewActivity
                val f = k0_2.C(
                    currentActivity
                ) * 260 / 375.0f
                val f2 = abs.toFloat()
                var f3 = 1.0f
                if (f2 < f) {
                    f3 = (f2 * f3) / f
                }
                currentActivity.headerContainer
                    .setAlpha(f3)
                currentActivity.titleText
                    ?.setAlpha(f3)
                val iArr = arrayOf(intArrayOf(android.R.attr.state_enabled))
                val iArr2 = intArrayOf(
                    ColorCompat.getColor(
                        currentActivity,
                        R.color.textColorPrimary
                    )
                )
                val colorStateList = ColorStateList(iArr, iArr2)
                if (f3 > 0.5) {
                    currentActivity.backButton
                        .setAlpha((f3 * 2) - 1)
                    var drawable: Drawable? =
                        ColorCompat.getDrawable(
                            currentActivity,
                            R.drawable.icon_back_yellow
                        )
                    drawable?.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    drawable = RippleDrawable(colorStateList, drawable, null)
                    currentActivity.backButton
                        .setImageDrawable(drawable)
                } else {
                    currentActivity.backButton
                        .setAlpha(1 - (f3 * 2))
                    var drawable2: Drawable? =
                        ColorCompat.getDrawable(
                            currentActivity,
                            R.drawable.icon_back
                        )
                    drawable2?.setBounds(
                        0,
                        0,
                        drawable2.intrinsicWidth,
                        drawable2.intrinsicHeight
                    )
                    drawable2 = RippleDrawable(colorStateList, drawable2, null)
                    currentActivity.backButton
                        .setImageDrawable(drawable2)
                }
                if (MultiLanguageUtil.isRtlLanguage(currentActivity)) {
                    currentActivity.backButton
                        .setScaleX(-1f)
                }
            }

            else -> {
                val f5 = abs(i).toFloat() / appBarLayout.totalScrollRange
                val currentActivity2 = sourceInstance as CustomEditPlanActivity
                var div = (currentActivity2.halfHeight * f5) * 2
                if (MultiLanguageUtil.isRtlLanguage(
                        currentActivity2.baseContext
                    )
                ) {
                    div = -(div)
                }
                val boxContainerView = currentActivity2.container
                boxContainerView.setTranslationY((-(f5 * currentActivity2.halfHeight)) / 8.0f)
                boxContainerView.setTranslationX(div)
            }
        }

    }
}
