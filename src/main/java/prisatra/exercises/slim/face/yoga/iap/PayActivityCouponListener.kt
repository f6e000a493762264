package prisatra.exercises.slim.face.yoga.iap

class PayActivityCouponListener(val activity: PayActivity3) : IapCouponView.CouponListener {
    override fun onCouponAction() {
        var activity = this.activity
        activity.ready = true
        if (!activity.isDestroyed && !activity.isFinishing && !activity.checkingPurchase) {
            activity.navigateToPay()
        }
    }
}
