/*
 * Builds one feedback-screen value on demand, chosen by kind. Kind 0 gives a PhotoGridAdapter over
 * the activity's photoUris, 1 the FeedbackViewModel, 2 the length-tip view, and any other kind the
 * photo list view.
 */
package app.feedbackui

import android.view.View
import androidx.appcompat.widget.alpha.activity.ActivityHolder
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.lifecycle.ViewModelProvider
import app.feedback.FeedbackPageConfigAdapter
import app.feedback.FeedbackViewModel
import app.feedback.PhotoGridAdapter
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/** The feedback screen's lazy values, chosen by kind: photo adapter, view model, length tip, photo list. */
class FeedbackValueProvider(val activity: FeedbackActivity, val kind: Int) : Producer {
    override fun invoke(): Any? = when (kind) {
        0 -> PhotoGridAdapter(activity, activity.isDarkMode, activity.isGridMode(), activity.photoUris, FeedbackPageConfigAdapter(), ActivityHolder(activity))
        // ViewModelProvider returns the instance already stored for this activity, so repeated
        // calls share one view model.
        1 -> ViewModelProvider(activity).get(FeedbackViewModel::class.java)
        2 -> activity.findViewById<View>(R.id.tv_min_length_tip)
        else -> activity.findViewById<View>(R.id.rv_photo)
    }
}
