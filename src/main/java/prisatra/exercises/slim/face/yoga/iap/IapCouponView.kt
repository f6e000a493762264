package prisatra.exercises.slim.face.yoga.iap

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.iap.ui.CouponMessageHandler
import app.language.MultiLanguageUtil
import app.workout.WorkoutUtils
import app.date.CountdownManager

class IapCouponView : ConstraintLayout {
    var priceView: AppCompatTextView? = null
    private val handler = Handler(Looper.getMainLooper(), CouponMessageHandler())
    var listener: CouponListener? = null
    private var promoLabel1: AppCompatTextView? = null
    private var promoLabel2: AppCompatTextView? = null
    private var promoLabel3: AppCompatTextView? = null
    private var promoLabel4: AppCompatTextView? = null
    var subtitleView: AppCompatTextView? = null
    var titleView: AppCompatTextView? = null
    private val observer: IapCouponListener

    interface CouponListener {
        fun onCouponAction()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(2131558471, this)
        this.observer = IapCouponListener(this)
    }

    public fun unregisterObserver() {
        handler.removeCallbacksAndMessages(null)
        val couponManager =
            CountdownManager.getInstance(context)
        val observers =
            couponManager.listeners
        if (observers.contains(this.observer)) {
            observers.remove(this.observer)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        this.titleView =
            this.findViewById<AppCompatTextView>(
                2131363265
            )
        this.subtitleView =
            this.findViewById<AppCompatTextView>(
                2131363267
            )
        this.priceView =
            this.findViewById<AppCompatTextView>(
                2131363269
            )
        this.promoLabel1 =
            this.findViewById<AppCompatTextView>(
                2131363295
            )
        this.promoLabel2 =
            this.findViewById<AppCompatTextView>(
                2131363304
            )
        this.promoLabel3 =
            this.findViewById<AppCompatTextView>(
                2131363339
            )
        this.promoLabel4 =
            this.findViewById<AppCompatTextView>(
                2131363271
            )
        if (MultiLanguageUtil.currentLocale.getLanguage() == WorkoutUtils.decodeToUtf8("", "")) {
            val promoLabel1 = this.promoLabel1
            promoLabel1?.visibility = View.VISIBLE
            val promoLabel2 = this.promoLabel2
            promoLabel2?.visibility = View.VISIBLE
            val promoLabel3 = this.promoLabel3
            promoLabel3?.visibility = View.VISIBLE
            val promoLabel4 = this.promoLabel4
            promoLabel4?.visibility = View.VISIBLE
        } else {
            val promoLabel1 = this.promoLabel1
            promoLabel1?.visibility = View.GONE
            val promoLabel2 = this.promoLabel2
            promoLabel2?.visibility = View.GONE
            val promoLabel3 = this.promoLabel3
            promoLabel3?.visibility = View.GONE
            val promoLabel4 = this.promoLabel4
            promoLabel4?.visibility = View.GONE
        }

        val couponManager =
            CountdownManager.getInstance(context)
        val observers =
            couponManager.listeners
        if (!observers.contains(this.observer)) {
            observers.add(this.observer)
        }
    }

    fun setObserver(listener: CouponListener?) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
