package app.iap.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.date.OutlinedTextSpan
import app.date.RegionUtils
import app.workout.WorkoutUtils
import app.base.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import prisatra.exercises.slim.face.yoga.R

/**
 * 优惠券横幅内容
 */
class CouponBannerFragment : BaseFragment() {
    var animatorSet: AnimatorSet? = null

    companion object {
        init {
            WorkoutUtils.decodeToUtf8("", "")
        }

        val KEY_SHOW_BANNER = WorkoutUtils.decodeToUtf8("", "")
    }

    val handler = Handler(Looper.getMainLooper())
    var wrapperLayout: ConstraintLayout? = null
    var contentLayout: ConstraintLayout? = null
    var bannerLayout: ConstraintLayout? = null
    var messageText: AppCompatTextView? = null
    var titleText: AppCompatTextView? = null
    var subtitleText: AppCompatTextView? = null
    var highlightText: AppCompatTextView? = null
    var leftLayout: ConstraintLayout? = null
    var rightLayout: ConstraintLayout? = null
    var closeLayout: ConstraintLayout? = null
    var animationView: LottieAnimationView? = null
    var shouldShow: Boolean = false

    override fun getLayoutId() = R.layout.fragment_pay_landscape

    override fun bindViews() {
        wrapperLayout = findViewById(R.id.banner_wrapper_layout)
        contentLayout = findViewById(R.id.banner_content_layout)
        bannerLayout = findViewById(R.id.banner_layout)
        messageText = findViewById(R.id.banner_main_message)
        titleText = findViewById(R.id.banner_title_text)
        subtitleText = findViewById(R.id.banner_sub_text)
        highlightText = findViewById(R.id.banner_highlight_text)
        leftLayout = findViewById(R.id.left_layout)
        rightLayout = findViewById(R.id.right_layout)
        closeLayout = findViewById(R.id.bg_close_layout)
        animationView = findViewById(R.id.pay_animation)

        wrapperLayout?.post(BindViewsTask(this, 0))

        val c = requireContext()
        val ts = c.getString(R.string.COM_0009)
        val span = SpannableString(ts).apply {
            setSpan(
                OutlinedTextSpan(
                    Color.parseColor(WorkoutUtils.decodeToUtf8("", ""))
                ), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        highlightText?.apply {
            text = span
        }
    }

    override fun updateBanner() {
        arguments?.let { shouldShow = it.getBoolean(KEY_SHOW_BANNER) }

        // 只在目标地区且Context有效时设置横幅内容
        if (!shouldShow || !RegionUtils.isTargetRegion(context) || context == null) {
            return
        }

        if (shouldShow) {
            bannerLayout?.visibility = View.VISIBLE
            setBannerMessage()

            if (contentLayout != null && context != null) {
                handler.postDelayed(StartAnimationTask(this, 0), 300)
            }
        } else {
            bannerLayout?.visibility = View.GONE
        }
    }

    private fun setBannerMessage() {
        val formattedText =
            getString(R.string.GBL_2097, WorkoutUtils.decodeToUtf8("", ""))
        val indices = if (TextUtils.isEmpty(formattedText)) null else {
            intArrayOf(
                formattedText.indexOf(WorkoutUtils.decodeToUtf8("", "")),
                formattedText.lastIndexOf(WorkoutUtils.decodeToUtf8("", "")) - WorkoutUtils.decodeToUtf8("", "").length
            ).apply {
                if (this[0] < 0) this[0] = 0
                if (this[1] < 0) this[1] = 0
            }
        }

        val b = formattedText
            .replace(WorkoutUtils.decodeToUtf8("", ""), "")
            .replace(WorkoutUtils.decodeToUtf8("", ""), "")

        val display = if (indices != null && indices[1] != b.length) {
            val t1 = b.substring(0, indices[1])
            val t2 = b.substring(indices[1])
            "$t1$t2"
        } else b

        val span = SpannableString(display)
        indices?.let {
            span.setSpan(
                ForegroundColorSpan(
                    Color.parseColor(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        )
                    )
                ), it[0], it[1], Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        messageText?.text = span
    }

    fun isActivityGone() =
        isDetached || !isAdded || isRemoving || activity == null ||
            activity?.isFinishing == true || activity?.isDestroyed == true

    fun createSlideAnimation(): TranslateAnimation {
        return TranslateAnimation(0f, 0f, context?.resources?.getDimension(R.dimen.banner_slide_distance) ?: 100f, 0f).apply {
            duration = 400
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    fun isWideEnough() = try {
        wrapperLayout?.let { it.width / it.height.toFloat() >= 0.6510417f } ?: false
    } catch (e: Exception) {
        false
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        animatorSet?.apply { if (isRunning) cancel() }
        super.onDestroy()
    }

}

/** Runs once the coupon banner is laid out: kind 0 keeps its animation only where the banner is tall enough for it. */
class BindViewsTask(private val fragment: CouponBannerFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> if (fragment.isWideEnough()) fragment.animationView?.visibility = View.GONE
        }
    }
}

/** Kind 0 slides the coupon banner in, plays it, then fades it out; BannerAnimatorListener opens the pay panel. */
class StartAnimationTask(private val fragment: CouponBannerFragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (fragment.isActivityGone()) return
                val content = fragment.contentLayout ?: return
                content.visibility = View.VISIBLE
                content.startAnimation(fragment.createSlideAnimation())
                fragment.animationView?.playAnimation()
                fragment.animatorSet = AnimatorSet().apply {
                    play(ObjectAnimator.ofFloat(fragment.bannerLayout, View.ALPHA, 1f, 0f).setDuration(400))
                    startDelay = 2000
                    addListener(BannerAnimatorListener(fragment))
                    start()
                }
            }
        }
    }
}
