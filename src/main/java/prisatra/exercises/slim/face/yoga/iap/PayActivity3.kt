/*
 * Shows a horizontal row of three price plans with a coupon view, a close button and a buy button.
 * It reads its source and product from the intent, builds one PriceItem per key, and starts
 * delayed tasks on the head and ripple views. A purchase goes through checkPurchase, and
 * handlePaySuccess closes the page once ads are removed. navigateToPay hands the same source and
 * product on to PayActivity2. onDestroy stops the ripple and unregisters the coupon observer,
 * which initViews set up.
 */
package prisatra.exercises.slim.face.yoga.iap

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.billing.IapManager
import app.click.ClickDispatcher3
import app.click.SwitchClickListener
import app.click.TaskDispatcher
import app.dispatch2.MultiDispatcher
import app.iap.ui.IapHelper
import app.iap.ui.PayActivity3ItemSpacing
import app.iap.ui.PayActivity3ScrollListener
import app.log.Logger2
import app.runner.TaskRunner
import base.BaseActivity
import dispatch.DelayedInitRunnable
import model.PriceItem
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.iap.binder.PriceBinder3
import prisatra.exercises.slim.face.yoga.view.PrepiumRippleView
import ui.window.PostAction

/**
 * The discount page that PayActivity opens while a declined offer's countdown runs: its plans and
 * coupon; once the coupon has run out, the regular pay page follows.
 */
class PayActivity3 : BaseActivity() {

    companion object Launcher {
        @JvmField
        val launcher: Launcher = this

        const val DEFAULT_VARIANT = "week"
        const val DEFAULT_VARIANT_1 = "renew"
        const val SOURCE_SPECIAL = "special"
        const val EXTRA_FROM = "from"
        const val EXTRA_PRODUCT = "product"

        /**
         * Both extras may be null here; readArgs turns a missing one into an empty string.
         */
        @JvmStatic
        fun launch(activity: Activity, from: String?, productId: String?) {
            val intent = Intent(activity, PayActivity3::class.java)
            intent.putExtra(EXTRA_FROM, from)
            intent.putExtra(EXTRA_PRODUCT, productId)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun handlePaySuccess(activity: PayActivity3) {
            Logger2.i(activity.tag + " onPaySuccess,from:" + activity.from)
            if (IapHelper.hasRemoveAds()) {
                IapHelper.removeAdsState.setValue(true)
                activity.finish()
            }
        }
    }

    /**
     * The order of the keys matches the order of prices in initViews, so position i pairs keys[i]
     * with prices[i].
     */
    val keys = arrayListOf(DEFAULT_VARIANT, DEFAULT_VARIANT_1, SOURCE_SPECIAL)
    val items = ArrayList<Any>()
    val adapter = ItemAdapter()
    var index = 1
    /**
     * This is worked out once from index, which starts at 1, giving "renew". If index changes
     * later, variant must be set to match.
     */
    var variant = keys[index]
    var from = ""
    var productId = ""
    // The coupon has run out, and a purchase flow is open
    var ready = false
    var checkingPurchase = false
    var restored = false
    lateinit var head: View
    lateinit var priceText: TextView
    lateinit var scrollView: NestedScrollView
    lateinit var rippleView: PrepiumRippleView
    lateinit var couponView: IapCouponView

    override fun getLayoutId(): Int = R.layout.activity_pay3

    override fun readArgs() {
        // Missing extras become empty strings, so buildOrderKey and navigateToPay never pass null
        // along.
        from = intent.getStringExtra(EXTRA_FROM) ?: ""
        productId = intent.getStringExtra(EXTRA_PRODUCT) ?: ""
    }

    override fun initViews() {
        head = findViewById(R.id.pay3_head)
        priceText = findViewById(R.id.pay3_price)
        scrollView = findViewById(R.id.pay3_scroll)
        rippleView = findViewById(R.id.pay3_ripple)
        couponView = findViewById(R.id.pay3_coupon)
        val list = findViewById<RecyclerView>(R.id.pay3_list)
        list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        list.addItemDecoration(PayActivity3ItemSpacing(this))
        adapter.register(PriceItem::class.java, PriceBinder3(MultiDispatcher(this, 28)))
        val prices = arrayOf(IapHelper.getWeekPayPrice(), IapHelper.getWeek12PayPrice(), IapHelper.getWeekPayPriceAlt())
        for (i in keys.indices) {
            // The plan at position 1 always gets the first flag, and the plan at index gets the
            // second; at start both point to plan 1, the middle one.
            items.add(PriceItem(i, prices[i], "", "", i == 1, i == index))
        }
        adapter.items = items
        list.adapter = adapter
        priceText.text = getString(R.string.txt_activity_welcome_price_renew)
        couponView.setObserver(PayActivityCouponListener(this))
        findViewById<View>(R.id.pay3_close).setOnClickListener(SwitchClickListener(this, 26))
        findViewById<View>(R.id.pay3_buy).setOnClickListener(ClickDispatcher3(this, 22))
        scrollView.viewTreeObserver.addOnGlobalLayoutListener(PayActivity3ScrollListener(this))
        // These delays are counted from initViews: the head action runs after 1 s, and the two
        // ripple tasks run after 200 ms and 7 s.
        head.postDelayed(PostAction(this, 24), 1000L)
        rippleView.postDelayed(DelayedInitRunnable(this, 28), 200L)
        rippleView.postDelayed(TaskRunner(this, 21), 7000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the ripple and unregistering the coupon observer end the work this page
        // started, so neither outlives the activity.
        rippleView.stop()
        couponView.unregisterObserver()
    }

    /**
     * Joins the source and the chosen variant, for example "special_renew". With no source given,
     * the key is "_renew".
     */
    fun buildOrderKey(): String = from + "_" + variant

    /** Starts the purchase of [sku]; TaskDispatcher 6 reports its end. */
    fun checkPurchase(sku: String) {
        // The flag is set before the purchase starts, so it is already true if the callback comes
        // back at once.
        checkingPurchase = true
        IapManager.makePurchase(this, sku, TaskDispatcher(6, this, sku))
    }

    /** The coupon has run out: the regular pay page takes over. */
    fun navigateToPay() {
        // The same source and product go to the next page. finish() then removes this page, so
        // going back skips it.
        PayActivity2.start(this, from, productId)
        finish()
    }

    fun exitPage() {
        finish()
    }
}
