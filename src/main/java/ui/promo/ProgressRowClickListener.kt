package ui.promo

import android.view.View

/**
 * The hint under a course in progress: it asks the row's listener to start the course again.
 */
class ProgressRowClickListener(val holder: ProgressRowHolder, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onRetry()
    }
}
