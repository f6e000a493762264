/*
 * Calls AnalyticsTest.sendEventTest and treats any Throwable as proof that the class was stripped.
 * In release mode, a call that succeeds throws a RuntimeException.
 */
package app.utils

import android.content.Context
import android.os.Bundle
import com.zaldadex.alpha.analyticstest.AnalyticsTest

/**
 * 在release模式下验证统计是否被混淆代码移除
 */
fun trackTestEvent(context: Context, eventName: String, values: Bundle?, releaseMode: Boolean) {
    val removeAnalytics = try {
        AnalyticsTest.sendEventTest(context, eventName, values)
        false
    } catch (e: Throwable) {
        true
    }
    if (releaseMode && !removeAnalytics) {
        // Release must remove AnalyticsTest
        throw RuntimeException("Release must remove AnalyticsTest")
    }
}
