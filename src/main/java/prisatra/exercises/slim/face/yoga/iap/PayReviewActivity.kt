/*
 * Shows a vertical list of two plans, one month and twelve months, and buys the chosen plan with
 * one button. readArgs keeps the source, and initViews binds the prices and the buy and close
 * buttons. The price binder's callback can change the choice through selectPlan. Failures and
 * errors are reported through showMessage, which catches any exception raised while building or
 * showing the dialog.
 */
package prisatra.exercises.slim.face.yoga.iap

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.bridge.ActivityLambda
import app.click.ClickDispatcher
import app.click.SwitchClickListener
import app.exercise3.ThemedAlertBuilder
import app.iap.ui.IapHelper
import app.log.Logger2
import base.BaseActivity
import model.PriceItem
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.iap.binder.PriceBinder

/**
 * The pay page of the regions under review: two plans, the chosen one bought with one button.
 */
class PayReviewActivity : BaseActivity() {

    companion object Launcher {
        @JvmField
        val LAUNCHER: Launcher = this

        const val KEY_STEP_ONE = "step_one"
        const val KEY_STEP_TWO = "step_two"
        const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(activity: Activity, from: String?) {
            val intent = Intent(activity, PayReviewActivity::class.java)
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun handlePaySuccess(activity: PayReviewActivity) {
            // Logs the source, then closes the page only when ads are now removed, publishing true
            // to removeAdsState first.
            Logger2.i(activity.tag + " onPaySuccess,from:" + activity.fromSource)
            if (IapHelper.hasRemoveAds()) {
                IapHelper.removeAdsState.setValue(true)
                activity.finish()
            }
        }

        @JvmStatic
        fun showFailureDialog(activity: PayReviewActivity) = activity.showMessage(2131951834)
    }

    /**
     * Kept in step with months and the prices list: position 0 is the one-month plan and position
     * 1 the twelve-month plan.
     */
    val keys = arrayListOf(KEY_STEP_ONE, KEY_STEP_TWO)
    /** The plans' lengths that the price binder labels, in the order of keys (as on PayActivity). */
    val months = arrayOf(1, 12)
    val adapter = ItemAdapter()
    var selectedIndex = 0
    /**
     * The first plan is chosen by default; selectPlan changes selectedIndex and selectedPlan
     * together.
     */
    var selectedPlan = keys[selectedIndex]
    @JvmField
    var fromSource = ""
    var fragmentContainer: View? = null

    override fun getLayoutId(): Int = R.layout.activity_pay_review

    override fun readArgs() {
        fromSource = intent.getStringExtra(EXTRA_FROM) ?: ""
    }

    override fun initViews() {
        val list = findViewById<RecyclerView>(R.id.review_list)
        list.layoutManager = LinearLayoutManager(this)
        adapter.register(PriceItem::class.java, PriceBinder(ActivityLambda(this, 23)))
        val prices = arrayOf(IapHelper.getWeekPayPrice(), IapHelper.getWeek12PayPrice())
        // Each item gets its plan's length (1 or 12) and price, and only the item at selectedIndex
        // is marked as chosen, so the first one is marked at start.
        adapter.items = keys.indices.map { PriceItem(months[it], prices[it], "", "", false, it == selectedIndex) }
        list.adapter = adapter
        findViewById<View>(R.id.review_buy).setOnClickListener(SwitchClickListener(this, 27))
        findViewById<View>(R.id.review_close).setOnClickListener(ClickDispatcher(this, 28))
    }

    /**
     * The index must be 0 or 1; any other value makes keys[index] throw once selectedIndex has
     * already changed.
     */
    fun selectPlan(index: Int) {
        selectedIndex = index
        selectedPlan = keys[index]
    }

    /** No network. */
    fun showPayFailedDialog() = showMessage(2131952064)

    /** Google Play can't sell here. */
    fun showPurchaseErrorDialog() = showMessage(2131952073)

    fun showMessage(message: Int) {
        // Any exception from building or showing the dialog is printed and not rethrown, so the
        // page stays open.
        try {
            val builder = ThemedAlertBuilder(this)
            builder.setMessage(message)
            builder.setPositiveButton(2131952091, null)
            builder.create().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
