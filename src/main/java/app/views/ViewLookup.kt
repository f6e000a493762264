package app.views

import android.view.View
import android.widget.ImageView
import app.core.Producer
import prisatra.exercises.slim.face.yoga.R

/** A photo cell's photo, looked up on first use. */
class ViewLookup(val itemView: View, val kind: Int) : Producer {
    override fun invoke(): Any? =
        itemView.findViewById<ImageView>(R.id.iv_photo)
}
