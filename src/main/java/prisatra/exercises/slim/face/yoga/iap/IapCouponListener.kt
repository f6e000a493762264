package prisatra.exercises.slim.face.yoga.iap

import android.widget.TextView

import app.workout.WorkoutUtils
import app.date.CountdownManager

class IapCouponListener(val couponView: IapCouponView) : CountdownManager.CouponCallback {
    override fun onFinished() {
        var view = couponView
        view.titleView?.setText(WorkoutUtils.decodeToUtf8("", ""))
        view.subtitleView?.setText(WorkoutUtils.decodeToUtf8("", ""))
        view.priceView?.setText(WorkoutUtils.decodeToUtf8("", ""))
        view.listener?.onCouponAction()
    }
    
    override fun onMessage(title: String?, subtitle: String?, price: String?) {
        var view = couponView
        view.titleView?.setText(title)
        view.subtitleView?.setText(subtitle)
        view.priceView?.setText(price)
    }
}
