/*
 * Opens the pay screen when the button is clicked.
 */
package app.settings

import android.view.View

import app.strings.StringCipher
import app.ui.listener.ItemClickBase
import prisatra.exercises.slim.face.yoga.iap.PayActivity

class PayButtonListener(private val fragment: ExercisePlanFragment) : ItemClickBase() {
    override fun handleClick(v: View?) {
        // requireActivity throws if the fragment is detached; the decoded string and null are
        // passed through unchanged.
        PayActivity.launch(fragment.requireActivity(), StringCipher.decode("MQ==", "ZrnU4MTR"), null)
    }
}
