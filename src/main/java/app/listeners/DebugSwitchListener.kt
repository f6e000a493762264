package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import app.reminder.PrefsStore.getBoolean2
import app.reminder.PrefsStore.putBoolean2
import strings.StringDecoder.decodeToUtf8

class DebugSwitchListener(private val activity: DebugActivity) : DebugItemAdapter.DebugItemClickListener() {
	override fun isChecked(switch: SwitchCompat): Boolean {
		return getBoolean2(
			activity,
			decodeToUtf8("IWUPdTdfJWU7dDZuG3Q-dldfK18rYT5s", "QBEmPWHA")
		)
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		putBoolean2(
			activity,
			decodeToUtf8("IWU3dQpfFWVAdG9uCnQGdgBfCF8cYQFs", "7BP80jBG"),
			isChecked
		)
	}
}
