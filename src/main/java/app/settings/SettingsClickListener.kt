/*
 * Handles three settings rows, chosen by kind. Kind 0 builds an intent from decoded strings and
 * launches it through a system chooser. Kind 1 shows an info dialog with title, body, close,
 * connect and cancel controls. Any other kind opens the text-to-speech engine chooser and then
 * registers a DialogCallback on the manager. Kinds 0 and 1 log an analytics event first.
 */
package app.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.protobuf.k0_2
import app.click.DialogCallback
import app.ui.listener.ItemClickBase
import app.listeners.MultiActionClickListener
import app.reminder.dialog.DismissClickListener
import app.reminder.dialog.ExpandedSheetDialog
import app.speech2.TextToSpeechManager
import strings.StringDecoder.decodeToUtf8
import app.ui.NavigationBarStyler
import app.ui.StatusBarStyler
import app.utils.Analytics

internal class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val kind: Int
) : ItemClickBase() {
    override fun handleClick(view: View?) {
        when (kind) {
            0 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("", ""),
                    ""
                )
                // The action, the MIME type, the extra key and the extra value are all decoded at
                // click time; none of them is stored.
                val intent = Intent(decodeToUtf8("", ""))
                intent.setType(decodeToUtf8("", ""))
                intent.putExtra(
                    decodeToUtf8("", ""),
                    decodeToUtf8(
                        "",
                        ""
                    )
                )
                // Wrapping the intent in createChooser lets the user pick the handling app. It is
                // launched through the fragment, so it needs the fragment to be attached.
                fragment.startActivity(
                    Intent.createChooser(
                        intent,
                        decodeToUtf8("", "")
                    )
                )
                return
            }
            1 -> {
                Analytics.logEvent(
                    fragment.requireContext(),
                    decodeToUtf8("", ""),
                    ""
                )
                val activity = fragment.activity
                // The dialog is built only while the fragment is attached and its activity is
                // alive; otherwise the click only logs.
                if (activity != null && fragment.isAdded && !activity.isFinishing && !activity.isDestroyed) {
                    val dialog = ExpandedSheetDialog(activity)
                    dialog.setCancelable(true)
                    // This uses the same layout resource as the dialog in GdprClickListener. It
                    // also fills a body view with its own strings.
                    dialog.setContentView(2131558502)

                    val ctx = dialog.getContext()
                    StatusBarStyler.style(ctx)
                    NavigationBarStyler.style(ctx)

                    val titleView = dialog.findViewById<TextView>(2131363192)
                    val contentView = dialog.findViewById<TextView>(2131362932)
                    // The close control is looked up as a plain View, so the layout may use any
                    // widget type for it.
                    val closeBtn = dialog.findViewById<View>(2131362434)
                    val iConnect = dialog.findViewById<TextView>(2131362921)
                    val no = dialog.findViewById<TextView>(2131362051)

                    val act = dialog.activity
                    if (titleView != null) {
                        titleView.setText(act.getString(2131951734))
                    }
                    if (contentView != null) {
                        contentView.setText(act.getString(2131951740))
                    }
                    if (closeBtn != null) {
                        // The close button and the cancel text share DismissClickListener; kinds 0
                        // and 1 select their separate behaviour.
                        closeBtn.setOnClickListener(DismissClickListener(dialog, 0))
                    }
                    if (iConnect != null) {
                        val utf8 =
                            k0_2.p(
                                act.getString(2131951733)
                            )
                        iConnect.setText(utf8)
                    }
                    if (iConnect != null) {
                        // The connect text uses action kind 6 of MultiActionClickListener on this
                        // dialog.
                        iConnect.setOnClickListener(MultiActionClickListener(dialog, 6))
                    }
                    if (no != null) {
                        val utf82 =
                            k0_2.p(
                                act.getString(2131951684)
                            )
                        no.setText(utf82)
                    }
                    if (no != null) {
                        no.setOnClickListener(DismissClickListener(dialog, 1))
                    }
                    dialog.show()
                }
                return
            }
            else -> {
                val flag = SettingsFragment.DEFAULT_FLAG
                // getInstance is called for each access, and the callback is assigned after the
                // chooser is shown. Kind 17 selects the DialogCallback branch that runs against
                // this fragment.
                val instance = TextToSpeechManager.getInstance(fragment.requireContext())
                instance.showEngineChooser(fragment.requireContext())
                val instance2 = TextToSpeechManager.getInstance(fragment.requireContext())
                instance2.callback = DialogCallback(fragment, 17)
                return
            }
        }
    }
}
