package app.billing.logging

import android.util.Log

/** Writes the purchase flow's steps and failures to the log. */
object BillingLogger {
    @JvmStatic
    fun log(message: String) {
        Log.i("BillingLogger", message)
    }
}
