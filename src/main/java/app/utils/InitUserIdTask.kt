/*
 * Pushes the lazily computed user id to the crash reporter and to Firebase Analytics, and any
 * exception is printed and otherwise ignored.
 */
package app.utils

import com.google.firebase.analytics.FirebaseAnalytics
import crash.CrashReporter

class InitUserIdTask {
    operator fun invoke() {
        try {
            CrashReporter.getInstance().setUserId(UserIdHolder.USER_ID.value)
            FirebaseAnalytics.getInstance(AppContextHolder.getAppContext()).setUserId(UserIdHolder.USER_ID.value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
