package app.listeners

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import app.reminder.ExploreUtils
import androidx.core.content.ContextCompat as ColorCompat
import androidx.appcompat.app.AppCompatActivity as ActivityRef
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.guide.GuideActivityExpert

class CourseScrollListener(private val target: ActivityRef?,private val kind: Int): View.OnScrollChangeListener {

    override fun onScrollChange(
                view: View,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                when(kind){
                    0->{
                        val activity = target as CourseActivity
                        val currentWorkoutId = activity.workoutId
                        val mBig: Int
                        mBig = if (ExploreUtils.isRegular(currentWorkoutId)) {
                            activity.dayImageView!!.getHeight() - activity.getResources().getDimensionPixelOffset(R.dimen.view_big_small_top) - activity.headerTitleView!!.getHeight() * 2
                        } else {
                            activity.coverView!!.getHeight() - activity.getResources().getDimensionPixelOffset(R.dimen.view_big_small_top) - activity.headerTitleView!!.getHeight() * 2
                        }
                        val mMax = mBig - activity.unusedCounter
                        var alpha = 1f
                        if (scrollY < mMax) {
                            alpha = 1.0f * scrollY / mMax
                        }
                        activity.loadingView?.alpha = alpha
                        activity.headerTitleView?.alpha = alpha

                        val colorStateList = ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_enabled)),
                            intArrayOf(ColorCompat.getColor(activity, R.color.dark_text))
                        )

                        if (alpha > 0.5) {
                            activity.coverImageView!!.alpha = (alpha * 2 - 1)
                            var drawable = ColorCompat.getDrawable(activity, R.drawable.course_back_light)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            }
                            val newDrawable = RippleDrawable(colorStateList, drawable, null)
                            activity.coverImageView!!.setImageDrawable(newDrawable)
                        } else {
                            activity.coverImageView!!.alpha = (1 - 2 * alpha)
                            var drawable = ColorCompat.getDrawable(activity, R.drawable.course_back_dark)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            }
                            val newDrawable = RippleDrawable(colorStateList, drawable, null)
                            activity.coverImageView!!.setImageDrawable(newDrawable)
                        }
                    }
                    else->{
                        val hintView= (target as GuideActivityExpert).llContainer
                        hintView?.visibility=View.GONE
                    }
                }
            }
        }
