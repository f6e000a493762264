package app.common

import android.view.View
import androidx.appcompat.widget.alpha.activity.FeedbackActivity
import androidx.recyclerview.widget.RecyclerView
import prisatra.exercises.slim.face.yoga.R

/** Run once the feedback screen's reason list is laid out: a list without reasons is hidden. */
class ActivityTask(val activity: FeedbackActivity, val kind: Int) : Runnable {
    override fun run() {
        val reasonList = activity.findViewById<RecyclerView>(R.id.rv_reason) ?: return
        reasonList.visibility = if ((reasonList.adapter?.itemCount ?: 0) == 0) View.GONE else View.VISIBLE
    }
}
