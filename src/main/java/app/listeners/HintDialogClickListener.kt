package app.listeners

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.debug.ui.DebugItemAdapter
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import app.reminder.PrefsStore
import app.reminder.PrefsStore.getPrefs
import strings.StringDecoder.decodeToUtf8
import app.exercise3.ThemedAlertBuilder

class HintDialogClickListener(private val activity: DebugActivity) : DebugItemAdapter.DebugSwitchListener() {
	override fun onClick(view: View) {
		val dialog = ThemedAlertBuilder(activity).create()
		val inner = LinearLayout(activity)
		inner.setOrientation(LinearLayout.VERTICAL)
		val title = TextView(activity)
		title.setText(decodeToUtf8("ra_i6NOTgoWW6beNjL3B5N63jKDG5v-2npf6746a", "wN2s56oo"))
		inner.addView(title)
		val input: EditText = EditText(activity)
		val key = decodeToUtf8("IWU3dQpfFWVAdG9wGWkMZTp0A21l", "cZXVlQZS")
		val savedValue = synchronized(PrefsStore::class.java) {
			getPrefs(activity).getInt(key, 48)
		}
		input.setHint(savedValue.toString())
		inner.addView(input)
		val ok = Button(activity)
		ok.setText(decodeToUtf8("1KGa5eua", "Pf34EoZ7"))
		ok.setOnClickListener(OkClickListener(input, activity, dialog, 0))
		inner.addView(ok)
		dialog.setCancelable(true)
		dialog.setView(inner)
		dialog.show()
	}
}
