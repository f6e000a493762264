package app.listeners

import android.view.View
import android.widget.ImageView
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/** A photo cell's remove icon, looked up on first use. */
class ReminderStore(val itemView: View, val kind: Int) : Producer {
    override fun invoke(): Any? = itemView.findViewById<ImageView>(R.id.iv_remove)
}
