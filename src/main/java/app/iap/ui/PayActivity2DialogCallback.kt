package app.iap.ui

import d0.b_2

class PayActivity2DialogCallback(private val activity: prisatra.exercises.slim.face.yoga.iap.PayActivity2) : b_2.h_2 {
    override fun a() {
        // Only the activity state is checked here; nothing follows
        if (activity.isDestroyed || activity.isFinishing) return
    }

}
