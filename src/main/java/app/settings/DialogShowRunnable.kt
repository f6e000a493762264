/*
 * Builds a non-cancelable dialog with two click handlers and shows it. The dialog is stored in the
 * fragment's viewModel field, so a later run reuses it instead of building it again. A run does
 * nothing if that dialog is already on screen. The dialog is shown only while the fragment has an
 * activity that is neither destroyed nor finishing.
 */
package app.settings

import android.app.Activity
import android.content.Context
import android.view.View
import app.listeners.ActivityClickListener
import app.listeners.SwitchingClickListener
import app.reminder.dialog.SettingsViewModel
import app.ui.StatusBarStyler as DialogStyler
import app.ui.NavigationBarStyler as WindowStyler

internal class DialogShowRunnable(
    private val fragment: SettingsFragment,
    private val context: Context
) : Runnable {
    override fun run() {
        val vm = fragment.viewModel
        // Returning early keeps repeated posts of this runnable from showing a dialog that is
        // already visible.
        if (vm != null && vm.isShowing()) {
            return
        }
        if (fragment.viewModel == null) {
            val count = SettingsViewModel.count
            // The passed context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            val dialog = SettingsViewModel(
                context as Activity,
                DialogHolder(fragment, context)
            )
            // Because it is not cancelable, back presses and outside touches do not dismiss it, so
            // the two listeners wired below are the only controls the dialog offers.
            dialog.setCancelable(false)
            dialog.setContentView(2131558495)
            val contentView = dialog.getContext()
            DialogStyler.style(contentView)
            WindowStyler.style(contentView)
            dialog.findViewById<View>(2131362051).setOnClickListener(
                ActivityClickListener(
                    dialog,
                    5
                )
            )
            dialog.findViewById<View>(2131362970).setOnClickListener(
                SwitchingClickListener(
                    dialog,
                    4
                )
            )
            // Caching here makes the null check above skip building on every later run.
            fragment.viewModel = dialog
        }
        // These checks keep show() from running against a destroyed or finishing window; when the
        // fragment is detached the cached dialog simply stays hidden.
        if (fragment.activity != null) {
            val activity = fragment.activity
            if (activity == null || !activity.isDestroyed()) {
                val activity2 = fragment.activity
                if (activity2 == null || !activity2.isFinishing()) {
                    val dialog2 = fragment.viewModel
                    if (dialog2 != null) {
                        dialog2.show()
                    }
                }
            }
        }
    }

    class DialogHolder(
        val fragment: SettingsFragment,
        val context: Context
    )
}
