/*
 * Shows a feedback panel for the item whose id comes from the fragment arguments, and wires its
 * buttons and container to click listeners built from this fragment and numeric codes.
 * setUpListeners must run before any of the view fields are read. refreshCurrentFragment works on
 * the host activity's current fragment: it removes the dislike fragment from an ActionFragment, or
 * shows it on a FeedbackResultFragment.
 */
package app.feedback2

import app.click.ClickDispatcher
import app.click.ClickDispatcher2
import app.click.ClickDispatcher3
import app.click.SwitchClickListener
import app.listeners.PlaceholderClickListener
import workout.exercise.ActionHostActivity
import android.view.View

/**
 * feedback fragment
 *
 */
open class FeedbackFragment : BaseActionFragment() {
    var itemId: Int = 0
    lateinit var hardTv: View
    lateinit var dontknowTv: View
    lateinit var hurtedTv: View
    lateinit var closeTv: View
    lateinit var container: View
    final override fun setUpViews() {
        // Bundle.getInt returns 0 for a missing key, so itemId stays 0 when no id was passed.
        arguments?.let { itemId = it.getInt("id") }
    }

    final override fun setUpListeners() {
        // The lateinit views are assigned only here, so reading them before this method runs
        // throws.
        hardTv = rootView.findViewById(R.id.feedback_btn_hard)
        dontknowTv = rootView.findViewById(R.id.feedback_btn_dontknow)
        hurtedTv = rootView.findViewById(R.id.feedback_btn_hurted)
        closeTv = rootView.findViewById(R.id.feedback_close)
        container = rootView.findViewById(R.id.feedback_container)
        container.setOnClickListener(PlaceholderClickListener(2))
        closeTv.setOnClickListener(ClickDispatcher2(this, 18))
        hardTv.setOnClickListener(ClickDispatcher(this, 21))
        dontknowTv.setOnClickListener(SwitchClickListener(this, 20))
        hurtedTv.setOnClickListener(ClickDispatcher3(this, 17))
    }

    fun refreshCurrentFragment() {
        // Runs only while attached and hosted by an ActionHostActivity. Any other current fragment
        // type is left alone.
        if (isAdded && activity != null && mActivity is ActionHostActivity) {
            val activity = mActivity as ActionHostActivity
            val currentFragment = activity.currentFrag
            if (currentFragment is ActionFragment) {
                currentFragment.removeDislikeFragment()
            } else {
                if (currentFragment is FeedbackResultFragment) {
                    currentFragment.showDislikeFragment()
                }
            }
        }
    }
}
