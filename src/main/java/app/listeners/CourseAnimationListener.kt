package app.listeners

import android.animation.ValueAnimator
import android.view.View
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

class CourseAnimationListener(private val activity: CourseActivity?, private val scale: Float, private val divisor: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

                val scale = animation.animatedValue as Float?
                if (scale != null && !scale.isNaN()) {
                    activity!!.headerLayout!!.setScaleX(scale)
                    activity.headerLayout!!.setScaleY(scale * this.scale / divisor)
                }
                if (animation.animatedFraction == 1.0f && !activity!!.isFinishing() && !activity.isDestroyed()) {
                    val backImage = activity.animateCover
                    if (backImage != null && backImage.visibility == View.VISIBLE) {
                        activity.mainHandler.postDelayed(CourseRefreshRunnable(activity,1),1200)
                    }
                }
            }
        }
