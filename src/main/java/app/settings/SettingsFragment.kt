/*
 * Hosts the settings tab. Each row in its layout gets a click listener built from one of several
 * listener classes plus an integer kind, and the kind picks the branch inside that class. The
 * viewModel field holds the Dialog that DialogShowRunnable builds once and then reuses.
 * LiveDataObserver adapts a ClickAction into a LiveData Observer whose equality follows the
 * wrapped function.
 */
package app.settings

import android.app.Dialog
import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.click.ClickAction
import app.click.ClickDispatcher2
import prisatra.exercises.slim.face.yoga.R
import kotlin.jvm.internal.FunctionAdapter

class SettingsFragment : BaseFragment() {

    /**
     * This is null until DialogShowRunnable stores its dialog here; a non-null value makes later
     * runs reuse that dialog.
     */
    var viewModel: Dialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_settings

    /** One row a listener kind of the tab. */
    override fun initViews() {
        // One listener class serves several rows through different kinds. For example,
        // HomeClickListener uses 0 for rate, 1 for language and 2 for TTS settings. Every lookup
        // needs the inflated layout.
        findViewById<View>(R.id.setting_remove_ads).setOnClickListener(ClickDispatcher2(this, 25))
        findViewById<View>(R.id.setting_reminder).setOnClickListener(ReminderClickListener(this, 1))
        findViewById<View>(R.id.setting_language).setOnClickListener(HomeClickListener(this, 1))
        findViewById<View>(R.id.setting_tts_engine).setOnClickListener(SettingsClickListener(this, 2))
        findViewById<View>(R.id.setting_tts_settings).setOnClickListener(HomeClickListener(this, 2))
        findViewById<View>(R.id.setting_tts_store).setOnClickListener(ReminderClickListener(this, 2))
        findViewById<View>(R.id.setting_rate).setOnClickListener(HomeClickListener(this, 0))
        findViewById<View>(R.id.setting_rate_prompt).setOnClickListener(ReminderClickListener(this, 0))
        findViewById<View>(R.id.setting_share).setOnClickListener(SettingsClickListener(this, 0))
        findViewById<View>(R.id.setting_info).setOnClickListener(SettingsClickListener(this, 1))
        findViewById<View>(R.id.setting_privacy).setOnClickListener(GdprClickListener(this, 0))
        findViewById<View>(R.id.setting_ad_consent).setOnClickListener(GdprClickListener(this, 1))
    }

    class LiveDataObserver(val clickAction: ClickAction) : Observer<Any?>, FunctionAdapter {

        /**
         * The wrapped action is exposed as the function delegate, which equals compares across
         * adapters.
         */
        override fun getFunctionDelegate(): Function<*> = clickAction as Function<*>

        override fun onChanged(value: Any?) {
            clickAction.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // This observer equals any Observer that is also a FunctionAdapter with an equal
            // delegate. hashCode uses the same delegate, so equal observers hash alike.
            return if (other is Observer<*> && other is FunctionAdapter) {
                (clickAction as Function<*>) == other.functionDelegate
            } else false
        }

        override fun hashCode(): Int {
            return (clickAction as Function<*>).hashCode()
        }
    }

    companion object {
        /**
         * This mutable shared value is read by the engine-chooser branch of SettingsClickListener.
         */
        var DEFAULT_FLAG: Int = 0
    }
}
