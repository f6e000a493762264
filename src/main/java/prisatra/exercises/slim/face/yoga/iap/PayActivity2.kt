package prisatra.exercises.slim.face.yoga.iap

import app.adapter.ItemAdapter
import analytics.EventReporter
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import app.debug.ui.EmojiCarouselAdapter as BannerAdapter
import base.BaseActivity
import app.dispatch2.MultiDispatcher
import androidx.core.view.ViewCompat
import config.RemoteConfig
import androidx.core.content.ContextCompat as ColorCompat
import app.exercise3.ThemedAlertBuilder
import app.billing.error.BillingError
import app.locale.LocaleChecker
import insets.PaddingInsetsListener as NavBarInsetsListener
import java.util.Locale
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.iap.binder.PriceBinder2
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView
import app.click.ClickDispatcher2 as ActionClickListener
import app.click.ClickDispatcher3 as ViewClickListener
import app.log.Logger2
import model.PriceItem
import app.iap.ui.CouponBannerFragment
import app.iap.ui.IapHelper
import app.iap.ui.PayActivity2DialogCallback
import app.iap.ui.PayActivity2ItemSpacing
import app.iap.ui.PayActivity2ScrollListener
import app.iap.ui.PayActivityTask
import app.iap.ui.PayRippleTask
import app.iap.ui.PayViewTask
import prefs.PrefsUtils
import app.billing.IapManager
import app.billing.PurchaseCallback
import dispatch.DelayedInitRunnable
import screentrack.ScreenTracker
import app.splash.SdkInitializer
import app.date.PlayServicesHelper
import app.date.RegionUtils
import app.date.TouchEventHandler
import app.billing2.BillingManager as SkuRepository
import strings.StringDecoder

class PayActivity2 : BaseActivity() {

    lateinit var rippleView: PrepiumRippleView
    lateinit var skuList: RecyclerView
    val skuAdapterLazy: Lazy<ItemAdapter> = lazy { ItemAdapter() }
    lateinit var titleText: TextView
    lateinit var buttonText: TextView
    lateinit var scrollView: NestedScrollView
    val items = ArrayList<PriceItem>()
    var bottomPanel: ConstraintLayout? = null
    var decorImage: ImageView? = null
    val titles = ArrayList<String>()
    val subtitles = ArrayList<String>()
    val descriptions = ArrayList<String>()
    val checkedFlags = arrayListOf(false, true, false)
    val highlightFlags = arrayListOf(false, true, false)
    val itemTypes = arrayListOf(1, 12, 4)
    val planIds = arrayListOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )
    lateinit var closeButton: ImageView
    lateinit var nextArrow: ImageView
    lateinit var bannerPager: ViewPager2
    var overlayView: View? = null
    var trialLabel: TextView? = null
    lateinit var priceLabel: TextView
    var isFirstShown = false
    var isReturning = false
    var needsPaywall = true
    var hasFreeTrial = false
    var animationPlayed = false
    var payInProgress = false
    var fromPage = ""
    var productCode = ""
    var sourceTag = ""
    var planType = StringDecoder.decode("", "")
    var lastResumeTime = 0L
    val mainHandler = Handler(Looper.getMainLooper())
    val timerHandler = Handler(Looper.getMainLooper())
    val delayMs = 2000L
    val autoCloseTask = PayActivityTask(this, 0)
    val bannerImages = listOf(2131230959, 2131230961, 2131230960)
    var pageIndex = 1
    val timerRunnable = DelayedInitRunnable(this, 27)
    var resultCode = 1


    companion object PaymentStarter {
        val KEY_FIRST = StringDecoder.decode("", "")
        val KEY_SECOND = StringDecoder.decode("", "")
        val KEY_THIRD = StringDecoder.decode("", "")
        val EXTRA_FROM = StringDecoder.decode("", "")
        val EXTRA_PRODUCT = StringDecoder.decode("", "")
        val EXTRA_SOURCE = StringDecoder.decode("", "")

        fun handlePaySuccess(activity: PayActivity2) {
            val TAG = activity.tag
            try {
                if (activity.isTrialSource()) {
                    activity.logEvent(StringDecoder.decode("", ""), activity.planType)
                } else {
                    if (RegionUtils.isTargetRegion(activity)) {
                        activity.logEvent(StringDecoder.decode("", ""), activity.planType)
                    } else {
                        activity.logEvent(StringDecoder.decode("", ""), activity.getPlanKey())
                    }
                }
                Logger2.i(TAG + " onPaySuccess")
                if (IapHelper.hasRemoveAds()) {
                    SdkInitializer.initSdks(activity)

                    Logger2.i(TAG + " onPaySuccess removeAds")
                    IapHelper.removeAdsState.setValue(true)


                    when (activity.fromPage) {
                        StringDecoder.decode("", "") -> {
                            k0_2.s()
                            val mainActivity = k0_2.r()
                            if (mainActivity == null) MainActivity.Launcher.launch(MainActivity.LAUNCHER, activity) else (mainActivity as MainActivity).resetToHome()
                            PrefsUtils.putBoolean(activity.baseContext, StringDecoder.decode("", ""), true)
                            activity.finish()
                        }
                        StringDecoder.decode("", "") -> activity.finish()
                        else -> activity.exitToMain()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.i(TAG + " onPaySuccess,exception:" + e.message)
            }
        }

        fun start(activity: Activity, from: String, product: String?) {
            if (RegionUtils.isFlagSet(activity)) {
                PayReviewActivity.Launcher.start(activity, from)
            } else {
                Intent(activity, PayActivity2::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), from)
                    putExtra(StringDecoder.decode("", ""), product)
                    activity.startActivity(this)
                }
                activity.overridePendingTransition(2130772022, 2130772024)
            }
        }
    }

    fun getPlanKey(): String {
        return if (fromPage == StringDecoder.decode("", ""))
            fromPage + "_" + productCode + "_" + planType
        else
            fromPage + "_" + planType
    }

    fun getSkuAdapter(): ItemAdapter = skuAdapterLazy.value

    fun isTrialSource(): Boolean = fromPage == StringDecoder.decode("", "")

    fun showPayFragment(i1: Int) {
        if (!needsPaywall) return
        if (sourceTag == StringDecoder.decode("", "")) return
        mainHandler.removeCallbacksAndMessages(null)
        if (!isFinishing && !isDestroyed) {
            resultCode = i1
            PrefsUtils.putString(this, StringDecoder.decode("", ""), resultCode.toString())
            val fragment = supportFragmentManager.findFragmentByTag(StringDecoder.decode("", ""))
            if (fragment is CouponBannerFragment && !animationPlayed) {
                if (RegionUtils.isTargetRegion(this)) logPayEvent(StringDecoder.decode("", ""))
                if (fragment.rightLayout != null) {
                    fragment.leftLayout?.setVisibility(View.VISIBLE)
                    val right = fragment.rightLayout!!
                    val listener = PayActivity2DialogCallback(this)
                    // Two spring animations on the same layout; the activity's callback sees the second end
                    val animatorRight = SpringAnimation(right, DynamicAnimation.SCALE_X, 1f)
                    animatorRight.setStartValue(0f)
                    animatorRight.spring.stiffness = 100f
                    animatorRight.spring.dampingRatio = 0.5f
                    val animatorLeft = SpringAnimation(right, DynamicAnimation.SCALE_Y, 1f)
                    animatorLeft.setStartValue(0f)
                    animatorLeft.spring.stiffness = 100f
                    animatorLeft.spring.dampingRatio = 0.5f
                    animatorLeft.addEndListener(listener)
                    animatorRight.start()
                    animatorLeft.start()
                }
                animationPlayed = true
                mainHandler.removeCallbacksAndMessages(null)
                overlayView?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun startPay(source: String) {
        val TAG = this.tag
        Logger2.i(TAG + " " + source + " start")
        if (!m_2.r(this)) {
            try {
                val builder = ThemedAlertBuilder(this)
                builder.setMessage(2131952064)
                builder.setPositiveButton(2131952091, null)
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger2.i(TAG + " " + source + " error no net")
            return
        }
        Logger2.i(TAG + " " + source + " check usable")
        val googleService = PlayServicesHelper.getInstance()
        if (PlayServicesHelper.isPlayServicesAvailable(this)) {
            if (IapHelper.checkFeatureSupported) {
                Logger2.i(TAG + " " + source + " check can use")
                payInProgress = true
                IapManager.getInstance()
                IapManager.makePurchase(this, source, object : PurchaseCallback {
                    override fun onStart() {
                        Logger2.i(tag + " " + source + " pay onCancel")
                        payInProgress = false
                        showPayFragment(3)
                    }

                    override fun onDismiss() {
                        payInProgress = false
                        showPayFragment(3)
                    }

                    override fun onCancel() {
                        Logger2.i(tag + " " + source + " alreadyPurchased")
                        handlePaySuccess(this@PayActivity2)
                    }

                    override fun onSuccess() {
                        Logger2.i(tag + " " + source + " pay onSuccess")
                        handlePaySuccess(this@PayActivity2)
                    }

                    override fun onError(error: BillingError) {
                        Logger2.i(tag + " " + source + " pay onError " + error)
                        try {
                            val builder = ThemedAlertBuilder(this@PayActivity2)
                            builder.setMessage(2131951834)
                            builder.setPositiveButton(2131952091, null)
                            builder.create().show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
                return
            }
        }
        Logger2.i(TAG + " " + source + " check can not use")
        try {
            val builder = ThemedAlertBuilder(this)
            builder.setMessage(2131952073)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logPayEvent(event: String) {
        val eventName = if (RegionUtils.isTargetRegion(this)) "A_" + event else "B_" + event
        if (!isTrialSource()) logEvent(StringDecoder.decode("", ""), eventName)
    }

    fun exitToMain() {
        k0_2.s()
        val mainActivity = k0_2.r()
        if (mainActivity == null) MainActivity.Launcher.launch(MainActivity.LAUNCHER, this) else (mainActivity as MainActivity).resetToHome()
        logPayEvent(StringDecoder.decode("", ""))
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(2130772021, 2130772025)
    }

    override fun onBackPressed() {
        if (isTrialSource()) {
            finish()
        } else {
            if (overlayView?.getVisibility() != View.VISIBLE) {
                if (needsPaywall) {
                    if (PrefsUtils.getPrefs(this).getBoolean(PrefsUtils.KEY_SHOW_PAYWALL, true)) showPayFragment(2) else finish()
                } else {
                    super.onBackPressed()
                    exitToMain()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            isFirstShown = it.getBoolean(StringDecoder.decode("", ""), false)
            isReturning = it.getBoolean(StringDecoder.decode("", ""), false)
        }
        if (!isTrialSource()) {
            EventReporter.report(this, StringDecoder.decode("", ""), "")
        }
        super.onCreate(savedInstanceState)
        LocaleChecker.check(this)
        ScreenTracker.track(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        rippleView.stop()
        timerHandler.removeCallbacks(timerRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        timerHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        timerHandler.removeCallbacks(timerRunnable)
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        timerHandler.postDelayed(timerRunnable, delayMs)
        if (lastResumeTime != 0L && !animationPlayed) {
            val elapsed = System.currentTimeMillis() - lastResumeTime
            if (elapsed >= 15000L) {
                showPayFragment(1)
            } else {
                mainHandler.postDelayed(PayRippleTask(this, 0), elapsed)
            }
        } else {
            lastResumeTime = System.currentTimeMillis()
        }
        val googleService = PlayServicesHelper.getInstance()
        val active = PlayServicesHelper.isPlayServicesAvailable(this)
        if (active) {
            val iapOk = IapHelper.checkFeatureSupported
            val googlePlayVersion = PlayServicesHelper.getAppVersion(this)
            Logger2.i(tag + " onResume googleservice useable but version not support product:" + iapOk + ",current googlePlay version:" + googlePlayVersion)
            if (!IapHelper.checkFeatureSupported) {
                Logger2.i(tag + " onResume \u91cd\u65b0initIAB")
                IapHelper.verifyAndInit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(StringDecoder.decode("", ""), isFirstShown)
        outState.putBoolean(StringDecoder.decode("", ""), isReturning)
    }

    override fun getLayoutResId(): Int = 2131558447

    override fun getBackgroundResId(): Int = -1

    override fun initViews() {
        skuList = findViewById(2131362965)
        titleText = findViewById(2131363320)
        buttonText = findViewById(2131363319)
        rippleView = findViewById(2131362023)
        scrollView = findViewById(2131362726)
        closeButton = findViewById(2131362504)
        nextArrow = findViewById(2131362529)
        bannerPager = findViewById(2131362800)
        findViewById<TextView>(2131363321)
        priceLabel = findViewById(2131363297)
        trialLabel = findViewById(2131363187)
        bottomPanel = findViewById(2131362093)
        decorImage = findViewById(2131362545)
        // Pads the top bar through a window insets listener
        findViewById<ConstraintLayout>(2131362090)?.let { topBar ->
            val logTag = StringDecoder.decode("", "")
            val message = "View addNavBarHeight =" + topBar::class.simpleName
            if (k0_2.b) {
                Log.e(logTag, message)
            }
            ViewCompat.setOnApplyWindowInsetsListener(topBar, NavBarInsetsListener(false))
            ViewCompat.requestApplyInsets(topBar)
        }
        overlayView = findViewById(2131362340)
        fromPage = intent?.getStringExtra(EXTRA_FROM).toString()
        productCode = intent?.getStringExtra(EXTRA_PRODUCT).toString()
        sourceTag = intent?.getStringExtra(EXTRA_SOURCE).toString()
        needsPaywall = !(!PrefsUtils.getPrefs(this).getBoolean(PrefsUtils.KEY_SHOW_PAYWALL, true) && RegionUtils.isTargetRegion(this) || isTrialSource())

        // Whether the offered weekly plan has a free trial period
        hasFreeTrial = if (!needsPaywall) {
            val detail = SkuRepository.getSkuDetail(StringDecoder.decode("", ""))
            if (detail == null) {
                false
            } else {
                Logger2.i("MyIapHelperisWeekHasFreeTrailPeriod " + detail.productDetails)
                IapHelper.getFreeTrialDays(detail.productDetails) > 0
            }
        } else if (TouchEventHandler.isActive(this)) {
            PrefsUtils.getPrefs(this).getBoolean(StringDecoder.decode("", ""), false)
        } else {
            val detail = SkuRepository.getSkuDetail(StringDecoder.decode("", ""))
            if (detail == null) {
                false
            } else {
                Logger2.i("MyIapHelperisWeekHasFreeTrailPeriod " + detail.productDetails)
                IapHelper.getFreeTrialDays(detail.productDetails) > 0
            }
        }

        if (hasFreeTrial && needsPaywall) {
            trialLabel?.setVisibility(View.VISIBLE)
        } else {
            trialLabel?.setVisibility(View.INVISIBLE)
        }

        val colorList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(ColorCompat.getColor(this, 2131099784))
        )
        val drawable = ColorCompat.getDrawable(this, 2131231089)?.apply { setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight()) }
        val ripple = RippleDrawable(colorList, drawable, null)
        closeButton.setImageDrawable(ripple)
        nextArrow.setVisibility(View.INVISIBLE)
        bannerPager.setVisibility(View.VISIBLE)

        bannerPager.setAdapter(BannerAdapter(bannerImages))
        bannerPager.setUserInputEnabled(false)
        bannerPager.setCurrentItem(1073741823, false)
        val txtFirstMonth = String.format(getString(2131951991), IapHelper.getWeekPayPriceFifth())
        val txtMonthly = String.format(getString(2131951991), IapHelper.getWeek12PayPriceAvgAlt())
        val txtRenewPerMonth = String.format(getString(2131951991), IapHelper.getWeek12PayPriceQuarterAvg())
        titles.add(IapHelper.getWeekPayPriceFifth())
        val priceMonth = SkuRepository.getSkuDetail(StringDecoder.decode("", ""))
        val monthlyPrice: String
        if (priceMonth == null) {
            Logger2.i(StringDecoder.decode("", ""))
            monthlyPrice = StringDecoder.decode("", "")
        } else {
            val price = IapHelper.getPayPrice(priceMonth.productDetails)
            if (price.length == 0) {
                monthlyPrice = StringDecoder.decode("", "")
            } else {
                Logger2.i("MyIapHelpergetWeekPayPrice " + price)
                monthlyPrice = price
            }
        }
        titles.add(monthlyPrice)
        titles.add(IapHelper.getWeekPayPriceThird())
        subtitles.add(txtFirstMonth)
        subtitles.add(txtMonthly)
        subtitles.add(txtRenewPerMonth)

        if (hasFreeTrial) {
            priceLabel.setText(getString(2131951729, KEY_THIRD))
            if (RegionUtils.isTargetRegion(this)) bottomPanel?.setVisibility(View.INVISIBLE) else bottomPanel?.setVisibility(View.VISIBLE)
        } else {
            priceLabel.setText(getString(2131951667))
            bottomPanel?.setVisibility(View.VISIBLE)
        }

        descriptions.add(getString(2131952109))
        descriptions.add(getString(2131952109))
        descriptions.add(getString(2131952109))
        buttonText.setText(getString(2131951676).uppercase(Locale.ROOT))

        titleText.setText(getString(2131951686))

        rippleView.postDelayed(PayRippleTask(this, 1), 200L)
        rippleView.postDelayed(PayViewTask(this, 1), 7000L)

        skuList.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        skuList.setAdapter(getSkuAdapter())
        if (isReturning) {
            bottomPanel?.setVisibility(View.VISIBLE)
        }
        decorImage?.setBackgroundResource(2131231062)
        priceLabel.setTextColor(Color.parseColor(StringDecoder.decode("", "")))

        val dispatcherApi = MultiDispatcher(this, 27)
        val binder = PriceBinder2(dispatcherApi)
        getSkuAdapter().register(PriceItem::class.java, binder)
        skuList.addItemDecoration(PayActivity2ItemSpacing(this))
        var index = 0
        itemTypes.forEach { type ->
            items.add(PriceItem(type, titles[index],
                subtitles[index], descriptions[index], highlightFlags[index], checkedFlags[index]))
            index++
        }
        getSkuAdapter().setItems(items)
        getSkuAdapter().notifyDataSetChanged()
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(PayActivity2ScrollListener(this))
        closeButton.setOnClickListener(ViewClickListener(this, 21))

        buttonText.setOnClickListener(ActionClickListener(this, 27))

        if (isTrialSource()) {
            closeButton.setVisibility(View.VISIBLE)
            logEvent(StringDecoder.decode("", ""), "")
        } else {
            if (!hasFreeTrial) {
                mainHandler.postDelayed(autoCloseTask, 15000L)
                val delayStr = RemoteConfig.getInstance().getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val delay = delayStr.toLong()
                if (!isFirstShown) timerHandler.postDelayed(PayViewTask(this, 0), delay) else closeButton.setVisibility(View.VISIBLE)
            }
            if (!RegionUtils.isTargetRegion(this)) {
                closeButton.setVisibility(View.VISIBLE)
                mainHandler.postDelayed(autoCloseTask, 15000L)
            }
            if (findViewById<View?>(R.id.root) != null) {
                val fragment = CouponBannerFragment()
                val args = Bundle()
                args.putBoolean(StringDecoder.decode("", ""), hasFreeTrial)
                fragment.arguments = args

                if (hasFreeTrial && needsPaywall && !isReturning && RegionUtils.isTargetRegion(this)) {
                    logPayEvent(StringDecoder.decode("", ""))
                    overlayView?.setVisibility(View.VISIBLE)
                } else {
                    if (RegionUtils.isTargetRegion(this)) {
                        logPayEvent(StringDecoder.decode("", ""))
                        logEvent(StringDecoder.decode("", ""), "")
                    } else {
                        logEvent(StringDecoder.decode("", ""), if (fromPage == StringDecoder.decode("", "")) fromPage + "_" + productCode else fromPage)
                    }
                }

                supportFragmentManager.beginTransaction().let {
                    it.add(R.id.root, fragment, StringDecoder.decode("", ""))
                    it.commitAllowingStateLoss()
                }
            }
        }
    }

}
