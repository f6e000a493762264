package prisatra.exercises.slim.face.yoga.iap

import androidx.core.content.ContextCompat as ColorCompat
import dispatch.DelayedInitRunnable
import dispatch.ErrorLogger
import app.click.ClickDispatcher3
import app.click.SwitchClickListener
import app.runner.TaskRunner
import app.text.StringFormatter
import base.BaseActivity
import app.workout.WorkoutUtils
import app.splash.SdkInitializer
import app.language.MultiLanguageUtil
import app.log.Logger2
import app.billing2.BillingManager
import app.iap.ui.IapHelper
import app.iap.ui.ScrollLayoutListener
import app.date.PlayServicesHelper
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import java.util.Locale

class RemoveAdActivity : BaseActivity() {
    lateinit var containerView: View
    lateinit var closeButton: ImageView
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var priceView: TextView
    lateinit var discountPriceView: TextView
    lateinit var buyButton: TextView
    lateinit var scrollView: NestedScrollView
    lateinit var rippleView: PrepiumRippleView
    
    val source = WorkoutUtils.decodeToUtf8("", "")
    
    override fun getLayoutId(): Int {
        return 2131558429
    }
    
    override fun initViews() {
        containerView = findViewById<View>(2131362086)
        closeButton = findViewById<ImageView>(2131362504)
        titleView = findViewById<TextView>(2131363244)
        subtitleView = findViewById<TextView>(2131363333)
        priceView = findViewById<TextView>(2131363315)
        discountPriceView = findViewById<TextView>(2131363326)
        buyButton = findViewById<TextView>(2131363260)
        scrollView = findViewById<NestedScrollView>(2131362744)
        rippleView = findViewById<PrepiumRippleView>(2131362023)
        
        var rippleRunnable = DelayedInitRunnable(this, 29)
        rippleView.postDelayed(rippleRunnable, 200L)
        var delayedRunnable = TaskRunner(this, 23)
        rippleView.postDelayed(delayedRunnable, 7000L)
        
        var closeClick = SwitchClickListener(this, 28)
        closeButton.setOnClickListener(closeClick)
        
        var stateList = arrayOf(intArrayOf(16842910))
        var colors = intArrayOf(ColorCompat.getColor(this, 2131099784))
        var colorStateList = ColorStateList(stateList, colors)
        var xDrawable = ColorCompat.getDrawable(this, 2131231091)
        if (xDrawable != null) {
            xDrawable.setBounds(0, 0, xDrawable.intrinsicWidth, xDrawable.intrinsicHeight)
        }
        var rippleDrawable = RippleDrawable(colorStateList, xDrawable, null)
        closeButton.setImageDrawable(rippleDrawable)
        
        var titleStr = getString(2131952115).uppercase(Locale.ROOT)
        titleView.setText(titleStr)
        
        var subtitleIds = arrayOf<Any>(WorkoutUtils.decodeToUtf8("", ""))
        var subtitleBase = getString(2131952110)
        var subtitleFormatted = StringFormatter.format(subtitleIds, 1, subtitleBase, "Km8jbVJ0fy5mLik=", "b8LQ3Wg9")
        var subtitleUpper = subtitleFormatted.uppercase(Locale.ROOT)
        subtitleView.setText(subtitleUpper)
        
        var removeAdSku = BillingManager.getSkuDetail(WorkoutUtils.decodeToUtf8("", ""))
        var priceStr: String
        if (removeAdSku == null) {
            Logger2.i(WorkoutUtils.decodeToUtf8("", ""))
            priceStr = WorkoutUtils.decodeToUtf8("", "")
        } else {
            var productDetails = removeAdSku.productDetails
            val extractedPrice = IapHelper.getPayPrice(productDetails)
            priceStr = extractedPrice
            if (extractedPrice.isEmpty()) {
                priceStr = WorkoutUtils.decodeToUtf8("", "")
            } else {
                Logger2.i("MyIapHelpergetNoAdPrice $priceStr")
            }
        }
        priceView.setText(priceStr)
        // Strike through the regular price (anti-alias + strike-through flags)
        var paint = priceView.getPaint()
        paint.setFlags(17)
        
        var discountFormat = getString(2131951693)
        var discountSku = BillingManager.getSkuDetail(WorkoutUtils.decodeToUtf8("", ""))
        var discountPriceStr: String
        if (discountSku == null) {
            Logger2.i(WorkoutUtils.decodeToUtf8("", ""))
            discountPriceStr = WorkoutUtils.decodeToUtf8("", "")
        } else {
            var discountProductDetails = discountSku.productDetails
            val extractedDiscountPrice = IapHelper.getPayPrice(discountProductDetails)
            discountPriceStr = extractedDiscountPrice
            if (extractedDiscountPrice.isEmpty()) {
                discountPriceStr = WorkoutUtils.decodeToUtf8("", "")
            } else {
                Logger2.i("MyIapHelpergetNoAdDiscountPrice $discountPriceStr")
            }
        }
        
        var discountFormatArgs = arrayOf<Any>(discountPriceStr)
        var discountFormatted = StringFormatter.format(discountFormatArgs, 1, discountFormat, "EG8gbRF0Qi5HLik=", "Tn6w11p4")
        discountPriceView.setText(discountFormatted)
        
        var buyClick = ClickDispatcher3(this, 23)
        buyButton.setOnClickListener(buyClick)
        
        var context = getBaseContext()
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            closeButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        }
        
        var scrollListener = ScrollLayoutListener(this)
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollListener)
    }
    
    companion object {
        // Removes ads and closes the screen once the purchase is confirmed
        @JvmStatic
        fun handlePaySuccess(activity: RemoveAdActivity) {
            var local2 = activity.source
            var local = activity.tag
            try {
                var paySuccessKey = WorkoutUtils.decodeToUtf8("", "")
                activity.logEvent(paySuccessKey, "")
                Logger2.i("$local onPaySuccess,from:$local2 ")
                var baseContext = activity.baseContext
                if (IapHelper.isPurchaseAllowed()) {
                    SdkInitializer.initSdks(activity)
                    Logger2.i("$local onPaySuccess removeAds,from:$local2")
                    var priceState = IapHelper.priceState
                    priceState.setValue(true)
                    activity.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                var errorLogger = ErrorLogger.log(local, " onPaySuccess, from:", local2, ",exception:", e.message)
            }
        }
    }
    
    override fun onResume() {
        super.onResume()
        PlayServicesHelper.getInstance()
        var canUseGooglePlay = PlayServicesHelper.isPlayServicesAvailable(this)
        if (canUseGooglePlay) {
            var featureSupported = IapHelper.checkFeatureSupported
            var googlePlayVersion = PlayServicesHelper.getAppVersion(this)
            var local = this.tag
            Logger2.i("$local onResume googleservice useable but version not support product:$featureSupported,current googlePlay version:$googlePlayVersion")
            var isFeatureSupported = IapHelper.checkFeatureSupported
            if (!isFeatureSupported) {
                var local2 = this.tag
                Logger2.i("$local2 onResume 重新initIAB")
                IapHelper.verifyAndInit()
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        var enterKey = WorkoutUtils.decodeToUtf8("", "")
        logEvent(enterKey, "")
    }
}
