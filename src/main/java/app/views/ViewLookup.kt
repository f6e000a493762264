package app.views

import android.view.View
import android.widget.ImageView
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/** A photo cell's views, looked up on first use: the photo (6) or its remove icon (7). */
class ViewLookup(val itemView: View, val kind: Int) : Producer {
    override fun invoke(): Any? =
        itemView.findViewById<ImageView>(if (kind == 6) R.id.iv_photo else R.id.iv_remove)
}
