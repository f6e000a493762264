package app.iap.ui

import android.animation.Animator
import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import app.workout.WorkoutUtils
import config.RemoteConfig
import prisatra.exercises.slim.face.yoga.iap.PayActivity2
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity

/**
 * 横幅动画监听器，处理动画开始和结束时的UI调整
 */
class BannerAnimatorListener(val banner: CouponBannerFragment) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        val key = CouponBannerFragment.KEY_SHOW_BANNER

        if (banner.isActivityGone()) return

        banner.bannerLayout?.visibility = View.GONE

        (banner.activity as? PayActivity2)?.let { a ->
            // 隐藏遮罩视图
            a.overlayView?.visibility = View.GONE
            a.isReturning = true

            // 设置自动关闭
            a.mainHandler.postDelayed(a.autoCloseTask, 15000L)

            // 获取延迟时间
            val delayMs = RemoteConfig.getInstance().getString(
                WorkoutUtils.decodeToUtf8("", ""),
                WorkoutUtils.decodeToUtf8("", "")
            ).toLong()

            // 根据首次显示状态设置关闭按钮
            if (!a.isFirstShown) {
                a.timerHandler.postDelayed(PayActivityTask(a, 1), delayMs)
            } else {
                a.closeButton.visibility = View.VISIBLE
            }

            // 记录埋点
            a.logPayEvent(WorkoutUtils.decodeToUtf8("", ""))
            a.logEvent(
                WorkoutUtils.decodeToUtf8("", ""),
                ""
            )
        }
        (banner.activity as? PayReviewActivity)?.let { a ->
            a.fragmentContainer?.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        val key = CouponBannerFragment.KEY_SHOW_BANNER

        val payActivity = banner.activity as? PayActivity2 ?: return
        if (payActivity.isReturning) return

        // 设置初始可见性
        payActivity.bottomPanel?.visibility = View.VISIBLE
        val panel = payActivity.bottomPanel ?: return

        // 设置布局动画
        val listener = PayActivity2DialogCallback(payActivity)

        val firstAnimation = SpringAnimation(panel, DynamicAnimation.SCALE_X, 1f)
        val firstSpring = firstAnimation.spring
        firstAnimation.setStartValue(0f)
        firstSpring.stiffness = 100f
        firstSpring.dampingRatio = 0.5f

        val secondAnimation = SpringAnimation(panel, DynamicAnimation.SCALE_Y, 1f)
        val secondSpring = secondAnimation.spring
        secondAnimation.setStartValue(0f)
        secondSpring.stiffness = 100f
        secondSpring.dampingRatio = 0.5f
        secondAnimation.addEndListener(listener)

        firstAnimation.start()
        secondAnimation.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
