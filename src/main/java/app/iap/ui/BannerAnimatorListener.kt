package app.iap.ui

import android.animation.Animator
import android.view.View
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
                a.timerHandler.postDelayed(DelayedShowTask(a, 1), delayMs)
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

        val firstAnimation = d0.c_2(panel, d0.b_2.l)
        val firstSpring = firstAnimation.r
        firstAnimation.c()
        firstSpring.b(100f)
        firstSpring.a(0.5f)

        val secondAnimation = d0.c_2(panel, d0.b_2.m)
        val secondSpring = secondAnimation.r
        secondAnimation.c()
        secondSpring.b(100f)
        secondSpring.a(0.5f)
        val endListeners = secondAnimation.j
        if (!endListeners.contains(listener)) {
            endListeners.add(listener)
        }

        firstAnimation.d()
        secondAnimation.d()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
