/*
 * Handles three settings rows, chosen by kind. Kind 0 may show a rate dialog. Kind 1 opens
 * ReminderActivity with a custom transition. Any other kind hands the context to
 * TextToSpeechManager.openTtsStore. Kinds 0 and 1 log an analytics event before acting; the last
 * branch logs nothing.
 */
package app.settings

import android.content.Intent
import android.view.View
import app.ui.listener.ItemClickBase
import app.date.RatePromptManager
import app.speech2.TextToSpeechManager
import strings.StringDecoder.decodeToUtf8
import app.utils.Analytics
import androidx.datastore.preferences.protobuf.k0_2
import prisatra.exercises.slim.face.yoga.activity.ReminderActivity

internal class ReminderClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ItemClickBase() {
    override fun handleClick(view: View?) {
        when (kind) {
            0 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("NmUhdARuAF9QbFljAF8dYRFlH3M=", "wfEsaZ8F"),
                    ""
                )
                val activity = fragment.activity
                // The dialog appears only when all three checks pass: an activity is present, the
                // prompt state is exactly 1, and k0_2.G returns false. For example, a state of 0
                // makes the click only log.
                if (activity != null && RatePromptManager.getPromptState() == 1 && !k0_2.G(
                        activity
                    )
                ) {
                    RatePromptManager.showDialog(activity, null)
                }
                return
            }
            1 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("N2U4aQNkAnJsY1xpCGs=", "0FFvUmK1"),
                    decodeToUtf8("Mg==", "puXoV0Xm")
                )
                val activity = fragment.activity
                // A detached fragment skips navigation, but the event above is still logged.
                if (activity != null) {
                    val extra = ReminderActivity.EXTRA_REMINDER
                    val intent = Intent(activity, ReminderActivity::class.java)
                    activity.startActivity(intent)
                    // The transition override follows startActivity so that it applies to this
                    // launch.
                    activity.overridePendingTransition(2130772022, 2130772024)
                }
                return
            }
            else -> {
                TextToSpeechManager.openTtsStore(fragment.requireContext())
                return
            }
        }
    }
}
