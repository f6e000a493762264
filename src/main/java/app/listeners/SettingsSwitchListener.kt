package app.listeners

import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import app.reminder.PrefsStore.getBoolean2
import app.reminder.PrefsStore.putBoolean2
import strings.StringDecoder.decodeToUtf8

class SettingsSwitchListener(private val activity: DebugActivity) : DebugItemAdapter.DebugItemClickListener() {
	override fun isChecked(switch: SwitchCompat): Boolean {
		return getBoolean2(
			activity,
			decodeToUtf8("EmUwdRdfHGkNZRZfH2EObA==", "fCDcbRDo")
		)
	}

	override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
		putBoolean2(
			activity,
			decodeToUtf8("EmUwdRdfHGkNZRZfH2EObA==", "xKRbEzxB"),
			isChecked
		)
	}
}
