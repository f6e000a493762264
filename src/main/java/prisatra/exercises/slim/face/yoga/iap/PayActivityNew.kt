package prisatra.exercises.slim.face.yoga.iap

import app.debug.ui.EmojiCarouselAdapter
import app.utils.Analytics
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import app.iap.ui.IapHelper
import app.iap.ui.PayActivityNewHeightListener
import app.iap.ui.PayActivityNewInsetsInstaller
import app.iap.ui.PayActivityNewScrollListener
import app.iap.ui.PayActivityNewTask
import app.click.ClickDispatcher2
import app.click.ClickListener
import dispatch.ErrorLogger
import insets.PaddingInsetsListener
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView2
import app.language.MultiLanguageUtil
import app.log.Logger2
import app.runner.TaskRunner
import app.splash.SdkInitializer
import app.workout.WorkoutUtils
import app.date.PlayServicesHelper
import app.date.RegionUtils

class PayActivityNew : BaseActivity() {
    lateinit var scrollView: NestedScrollView
    private lateinit var ctaImage: ImageView
    lateinit var bannerPager: ViewPager2
    private var discountLabel: AppCompatTextView? = null
    private var priceText: AppCompatTextView? = null
    var rippleView: PrepiumRippleView2? = null
    lateinit var anchorView: View
    private var primaryLabel: AppCompatTextView? = null
    private var secondaryLabel: AppCompatTextView? = null
    private var priceRow: ConstraintLayout? = null
    var cardLayout: ConstraintLayout? = null
    private lateinit var backButton: TextView
    private var navBarSpacer: ConstraintLayout? = null

    private var sourceFrom = ""
    private var payType = ""
    private var productSuffix = ""

    val mainHandler = Handler(Looper.getMainLooper())
    val autoScrollDelay = 2000L
    private val bannerImages = listOf(
        2131231252,
        2131231253,
        2131231254
    )
    val scrollRunnable = PayActivityNewTask(this, 0)

    companion object Launcher {
        private val EXTRA_FROM = WorkoutUtils.decodeToUtf8("", "")
        private val EXTRA_PAY_TYPE = WorkoutUtils.decodeToUtf8("", "")
        private val EXTRA_PRODUCT_SUFFIX =
            WorkoutUtils.decodeToUtf8("", "")

        fun handlePaySuccess(activity: PayActivityNew) {
            val logTag = activity.tag
            try {
                if (RegionUtils.isTargetRegion(activity)) {
                    activity.trackPayEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ), activity.buildPayKey()
                    )
                } else {
                    activity.trackPayEvent(
                        WorkoutUtils.decodeToUtf8(
                            "",
                            ""
                        ), activity.buildPayKey() + "_1"
                    )
                }


                Logger2.info(logTag + " onPaySuccess,from:" + activity.sourceFrom + " ")
                // read without use
                activity.baseContext
                if (!IapHelper.isPurchaseAllowed()) {
                    return
                }
                SdkInitializer.initSdks(activity)
                Logger2.info(logTag + " onPaySuccess removeAds,from:" + activity.sourceFrom)
                IapHelper.removeAdsState.setValue(true)
                if (activity.sourceFrom == WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    )
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            HistoryActivity::class.java
                        )
                    )
                    activity.overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
                ErrorLogger.logError(
                    logTag,
                    " onPaySuccess, from:",
                    activity.sourceFrom,
                    ",exception:",
                    e.message
                )
            }
        }

        fun start(activity: Activity, from: String?, productSuffix: String?) {
            if (RegionUtils.isFlagSet(activity)) {
                PayReviewActivity.start(activity, from)
            } else {
                val intent = Intent(activity, PayActivityNew::class.java).apply {
                    putExtra(WorkoutUtils.decodeToUtf8("", ""), from)
                    putExtra(WorkoutUtils.decodeToUtf8("", ""), productSuffix)
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    fun buildPayKey(): String {
        var finalPayType = WorkoutUtils.decodeToUtf8("", "")
        if (sourceFrom == finalPayType) {
            return sourceFrom + "_" + productSuffix
        } else if (sourceFrom == WorkoutUtils.decodeToUtf8("", "")) {
            finalPayType = if (RegionUtils.isTargetRegion(this)) {
                sourceFrom + "_" + payType
            } else {
                "1_" + payType
            }
            return finalPayType
        } else {
            return sourceFrom
        }
    }

    fun isCardWide(): Boolean {
        val card = cardLayout ?: return false
        return try {
            card.width * 1.0f / cardLayout!!.height >= 0.6510417f
        } catch (e: Exception) {
            false
        }
    }

    fun trackPayEvent(eventName: String, value: String) {
        Analytics.trackEvent(baseContext, eventName, value)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    public override fun onBackPressed() {
        navigateToHistoryIfNeeded()
        finish()
    }

    fun navigateToHistoryIfNeeded() {
        if (sourceFrom == WorkoutUtils.decodeToUtf8("", "")) {
            startActivity(Intent(this, HistoryActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rippleView?.let {
            it.stepQueue.clear()
            it.stopped = true
            it.handler.removeCallbacksAndMessages(null)
        }
        mainHandler.removeCallbacks(scrollRunnable)
    }

    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacks(scrollRunnable)
    }

    override fun onResume() {
        super.onResume()
        mainHandler.postDelayed(scrollRunnable, autoScrollDelay)
        if (PlayServicesHelper.isPlayServicesAvailable(this)) {
            val featureSupported = IapHelper.checkFeatureSupported
            val googlePlayVersion = PlayServicesHelper.getAppVersion(this)
            val logTag = tag
            Logger2.info(logTag + " onResume googleservice useable but version not support product:" + featureSupported + ",current googlePlay version:" + googlePlayVersion)
            if (!IapHelper.checkFeatureSupported) {
                Logger2.info(logTag + " onResume 重新initIAB")
                IapHelper.verifyAndInit()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (RegionUtils.isTargetRegion(this)) {
            trackPayEvent(
                WorkoutUtils.decodeToUtf8(
                    "",
                    ""
                ), buildPayKey()
            )
        } else {
            trackPayEvent(
                WorkoutUtils.decodeToUtf8(
                    "",
                    ""
                ), buildPayKey()
            )
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_pay_new

    override fun getBackgroundResId(): Int = -1

    override fun initViews() {
        backButton = findViewById(R.id.pay_close_button)
        scrollView = findViewById(R.id.pay_scroll_container)
        ctaImage = findViewById(R.id.pay_cta_button)
        bannerPager = findViewById(R.id.pay_banner_viewpager)
        discountLabel = findViewById(R.id.pay_discount_badge)
        priceText = findViewById(R.id.iap_price)
        rippleView = findViewById(R.id.pay_ripple_animation)
        anchorView = findViewById(R.id.pay_anchor_spacer)
        primaryLabel = findViewById(R.id.pay_feature_primary)
        secondaryLabel = findViewById(R.id.pay_feature_secondary)
        priceRow = findViewById(R.id.pay_price_row)
        cardLayout = findViewById(R.id.pay_content_card)
        navBarSpacer = findViewById(R.id.pay_bottom_spacer)

        anchorView.viewTreeObserver.addOnGlobalLayoutListener(PayActivityNewInsetsInstaller(this))

        navBarSpacer?.let {
            val logTag = WorkoutUtils.decodeToUtf8("", "")
            val message = "View addNavBarHeight =" + it::class.simpleName
            if (k0_2.b) {
                Log.e(logTag, message)
            }
            ViewCompat.setOnApplyWindowInsetsListener(
                it,
                PaddingInsetsListener(false)
            )
            ViewCompat.requestApplyInsets(it)
        }


        cardLayout?.viewTreeObserver?.addOnGlobalLayoutListener(PayActivityNewHeightListener(this))
        

        sourceFrom = intent?.getStringExtra(EXTRA_FROM).toString()
        payType = intent?.getStringExtra(EXTRA_PAY_TYPE).toString()
        productSuffix = intent?.getStringExtra(EXTRA_PRODUCT_SUFFIX).toString()


        // read without use
        MultiLanguageUtil.getConfig()

        m_2.g(anchorView)
        
        val colorStateList = android.content.res.ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(ContextCompat.getColor(this, R.color.color_00B0FF))
        )
        val iconDrawable = ContextCompat.getDrawable(this, R.mipmap.new_pay_btn)

        iconDrawable?.apply {
            val intrinsicWidth = intrinsicWidth
            val intrinsicHeight = intrinsicHeight
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        val rippleDrawable = android.graphics.drawable.RippleDrawable(colorStateList, iconDrawable, null)
        
        ctaImage.setImageDrawable(rippleDrawable)

        bannerPager.visibility = View.VISIBLE
        bannerPager.adapter = EmojiCarouselAdapter(bannerImages)
        bannerPager.isUserInputEnabled = false
        bannerPager.setCurrentItem(Int.MAX_VALUE / 2, false)

        scrollView.viewTreeObserver.addOnGlobalLayoutListener(PayActivityNewScrollListener(this))

        ctaImage.setOnClickListener(
            ClickDispatcher2(
                this,
                28
            )
        )
        val trackingId = WorkoutUtils.decodeToUtf8(
            "",
            ""
        )
        val priceText1 = IapHelper.getWeek12PayPriceAvg()
        val subscriptionPrice = IapHelper.getWeekPayPrice()
        val productPrice = IapHelper.getWeekPayPriceAlt()

        discountLabel?.text = getString(R.string.say_day, priceText1)

        val priceString = getString(R.string.pay_text_last, subscriptionPrice, productPrice)
        val strikeStart = priceString.indexOf(productPrice)
        val spannableString = SpannableString(priceString)
        android.text.style.StrikethroughSpan().let { strikeSpan ->
            spannableString.setSpan(
                strikeSpan,
                strikeStart,
                strikeStart + productPrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        priceText?.text = spannableString

        backButton.setOnClickListener(
            ClickListener(
                8, this, trackingId
            )
        )

        rippleView?.postDelayed(TaskRunner(this, 22), 200L)
        rippleView?.postDelayed(PayActivityNewTask(this, 1), 7000L)

        ConstraintSet().apply {
            clone(priceRow)

            val isHtmlLayout = m_2.u()

            if (isHtmlLayout) {
                connect(secondaryLabel!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(primaryLabel!!.id, ConstraintSet.START, secondaryLabel!!.id, ConstraintSet.END)
            } else {
                connect(primaryLabel!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(secondaryLabel!!.id, ConstraintSet.START, primaryLabel!!.id, ConstraintSet.END)
            }

            applyTo(priceRow)
        }
    }

    override fun isFullScreen(): Boolean = true

    override fun shouldShowActionBar(): Boolean = false
}
