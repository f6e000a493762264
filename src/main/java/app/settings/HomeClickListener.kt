/*
 * Runs one of three settings actions, chosen by kind. Kind 0 logs an event and shows a rate
 * prompt. Kind 1 opens an exercise list dialog. Any other kind launches the system text-to-speech
 * settings screen. Each branch reads the fragment's host at click time, so the listener only works
 * while the fragment is attached.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.ui.listener.ItemClickBase
import app.reminder.dialog.ExerciseListDialog
import app.reminder.dialog.RatePromptHelper
import app.speech2.TextToSpeechManager
import strings.StringDecoder.decodeToUtf8
import app.utils.Analytics
import prisatra.exercises.slim.face.yoga.activity.MainActivity

internal class HomeClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ItemClickBase() {
    override fun handleClick(view: View?) {
        when (kind) {
            0 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("NGUXZCZhAWsXYwVpGWs=", "FGRrDbqn"),
                    decodeToUtf8("Mw==", "qf1eV3zI")
                )
                // The logEvent call above uses requireContext, which throws when the fragment is
                // detached, so this null return only covers a context without an activity.
                val activity = fragment.activity ?: return
                // The flag is set only when the host is MainActivity; other hosts get the prompt
                // without it.
                if (fragment.activity is MainActivity) {
                    (fragment.activity as MainActivity).showDialogOnResume = true
                }
                RatePromptHelper.show(activity, "")
                return
            }
            1 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached.
                val context = fragment.requireActivity()
                ExerciseListDialog(context).show()
                return
            }
            else -> {
                // Opens the system text-to-speech settings screen
                val context = fragment.requireContext()
                val instance = TextToSpeechManager.instance
                // Devices without this settings screen raise ActivityNotFoundException; the
                // exception is printed and the click does nothing more.
                try {
                    val intent = Intent()
                    intent.setAction("com.android.settings.TTS_SETTINGS")
                    intent.setFlags(268435456)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return
            }
        }
    }
}
