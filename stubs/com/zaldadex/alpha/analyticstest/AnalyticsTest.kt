/*
 * Stand-in for the ad SDK's analytics test hook, which a release build strips: it sends the test
 * event to Firebase Analytics.
 */
package com.zaldadex.alpha.analyticstest

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsTest {
    @JvmStatic
    fun sendEventTest(context: Context, eventName: String, values: Bundle?) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, values)
    }
}
