/*
 * Opens the privacy policy on a debounced click. It passes the localized privacy policy title and
 * a further argument decoded at click time.
 */
package app.listeners

import android.content.Context
import android.view.View
import app.dispatch2.DebouncedClickListener
import common.AppUtils
import app.workout.WorkoutUtils
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.PrivacyActivity

class PrivacyClickListener(private val activity: PrivacyActivity) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View) {
        // The activity serves as the context for both the title lookup and the call.
        val baseContext: Context = activity
        AppUtils.openPrivacyPolicy(
            /* context = */ baseContext,
            /* activityTitle = */ baseContext.getString(R.string.privacy_policy),
            WorkoutUtils.decodeToUtf8("GG8gdBhwC3ICLhhuHXIIaQZAKm00aRguB29t", "8RmddNPE")
        )
    }
}
