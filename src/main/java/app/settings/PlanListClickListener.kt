/*
 * On a click, opens PlanListActivity from the fragment's host activity and passes the fragment's
 * tab index under an extra key decoded at runtime. It starts the screen for a result with a bottom
 * slide-in transition.
 */
package app.settings

import android.content.Intent
import android.view.View
import codec.decodeToUtf8
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity
import app.ui.listener.ItemClickBase

class PlanListClickListener(@JvmField val fragment: ExercisePlanFragment) : ItemClickBase() {
    override fun handleClick(view: View) {
        // requireActivity throws if the fragment is not attached to an activity.
        val activity = fragment.requireActivity()
        "N2UkdQRyAkFQdFl2AnQWKEsuRCk=".decodeToUtf8("a58HsJ2D")
        val int_type = "Bm8haQRpBW4=".decodeToUtf8("6QUFUgJ3")

        val tabId = fragment.tabIndex
        val intent = Intent(activity, PlanListActivity::class.java)
        intent.putExtra(int_type, tabId)
        // Request code 100 is the value the host activity's result callback must match.
        activity.startActivityForResult(intent, 100)
        activity.overridePendingTransition(
            R.anim.in_from_bottom,
            R.anim.in_from_no_anim
        )
    }
}
