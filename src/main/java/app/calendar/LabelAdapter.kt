/*
 * Binds a ClickAction's text into item_course_label. It then posts DispatchTask 24 with the holder
 * and this binder, so that the task runs after the label's layout.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.action.ClickAction
import com.drakeet.multitype.ItemViewBinder
import dispatch.DispatchTask
import prisatra.exercises.slim.face.yoga.R

/**
 * The pack's description: three lines at first; once laid out, a longer one shows the arrow and
 * opens in full (DispatchTask 24).
 */
class LabelAdapter : ItemViewBinder<ClickAction, LabelAdapter.LabelViewHolder>() {
    /**
     * One flag for the whole binder, not one per row.
     */
    var expanded = false

    class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val labelView: TextView? = itemView.findViewById(R.id.label)
        val iconView: ImageView = itemView.findViewById(R.id.iv_arrow)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LabelViewHolder =
        LabelViewHolder(inflater.inflate(R.layout.item_course_label, parent, false))

    override fun onBindViewHolder(holder: LabelViewHolder, item: ClickAction) {
        holder.labelView?.text = item.text
        // When the layout has no label view, nothing is posted.
        holder.labelView?.post(DispatchTask(24, holder, this))
    }
}
