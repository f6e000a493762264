/*
 * Debug switch bound to OnboardingSetting's reminder flag. It shows isReminderOn, and each toggle
 * stores the new value and then sets IapHelper.removeAdsState to true in either direction.
 */
package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import app.iap.ui.IapHelper
import app.reminder.OnboardingSetting

class LikedSwitchListener : DebugItemAdapter.DebugItemClickListener() {
    override fun isChecked(switchCompat: SwitchCompat): Boolean {
        return OnboardingSetting.isReminderOn()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        OnboardingSetting.reminderOn = isChecked
        IapHelper.removeAdsState.setValue(true)
    }

}
