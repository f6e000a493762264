/*
 * The type decides which activity target must be: 0 casts it to SplashActivity, any other value to
 * InsightFeedbackDialogActivity, and a mismatch throws ClassCastException.
 */
package app.listeners

import android.view.View
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity

/**
 * 布局变化监听
 * 0: 闪屏页标题布局变化时，副标题宽度跟随标题
 * 1: 反馈弹窗布局变小(键盘弹出)时，滚动到底部
 */
class LayoutChangeHandler(private val target: Any, private val type: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (type) {
            0 -> {
                val activity = target as SplashActivity
                // Only a change in width resets the cap: a title going from 300 to 420 px wide
                // sets maxWidth to 420.
                if (right - left != oldRight - oldLeft) activity.subTitleTv.maxWidth = right - left
            }
            else -> {
                val activity = target as InsightFeedbackDialogActivity
                // An oldBottom of 0 marks the first layout, which is skipped; posting lets the
                // scroll run after this layout callback returns.
                if (oldBottom != 0 && bottom < oldBottom) activity.scrollView.post { activity.scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }
    }
}
