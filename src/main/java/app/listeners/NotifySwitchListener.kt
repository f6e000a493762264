/*
 * Debug switch tied to OnboardingSetting's intro-seen flag: isChecked reads isIntroSeen, and each
 * toggle stores the new value and then sets IapHelper.priceState to true in either direction.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.iap.ui.IapHelper
import app.reminder.OnboardingSetting

class NotifySwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return OnboardingSetting.isIntroSeen()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        OnboardingSetting.introSeen = isChecked
        IapHelper.priceState.setValue(true)
    }
}
