package prisatra.exercises.slim.face.yoga.iap.binder

import adapter.ItemBinderBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ViewClickDispatcher
import prisatra.exercises.slim.face.yoga.R
import app.language.MultiLanguageUtil
import callback.ItemCallback
import model.PriceItem

class PriceBinder(val clickListener: ItemCallback<PriceItem>) : ItemBinderBase(),
    LifecycleObserver {

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_price, parent, false)!!
        val gridWidth = parent.measuredWidth - parent.resources.getDimension(R.dimen.padding)
        val viewHolder = PriceViewHolder(view)
        val params = viewHolder.itemView.layoutParams!!
        // every item gets an equal share of the available width
        params.width = (gridWidth / adapterItems.size).toInt()
        viewHolder.itemView.layoutParams = params
        return viewHolder
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as PriceViewHolder
        val item = item as PriceItem

        val context = holder.itemView

        if (item.count > 1) {
            holder.label.text =
                item.count.toString() + "\n" + context.context.getString(R.string.in_months)
                    .uppercase()
        } else
            holder.label.text = item.count.toString() + "\n" + context.context.getString(R.string.in_month)
                .uppercase()

        holder.title.setText(item.title)
        holder.subtitle.setText(item.subtitle)

        val badge = holder.badge
        badge.text = item.badge
        val hasBadge = item.hasBadge
        val iconBadge = holder.icon
        if (hasBadge) {
            if (item.selected) {
                badge.setBackgroundResource(R.drawable.bg_ffe4b0_72)
                badge.setTextColor(holder.itemView.resources.getColor(R.color.x781E00))
            } else {
                badge.setBackgroundResource(R.drawable.bg_0c004a_72)
                badge.setTextColor(holder.itemView.resources.getColor(R.color.x0C004A))
            }

            if (MultiLanguageUtil.isRtlLanguage(badge.context)) {
                badge.setPadding(
                    badge.paddingEnd,
                    badge.paddingTop,
                    badge.resources.getDimension(R.dimen.dp_12).toInt(),
                    badge.paddingBottom
                )
            } else {
                badge.setPadding(
                    badge.resources.getDimension(R.dimen.dp_12).toInt(),
                    badge.paddingTop,
                    badge.paddingEnd,
                    badge.paddingBottom
                )
            }
            iconBadge.visibility = View.VISIBLE
        } else {
            if (item.selected) {
                badge.setBackgroundResource(R.drawable.bg_ffe4b0_72)
                badge.setTextColor(holder.itemView.resources.getColor(R.color.x781E00))
            } else {
                badge.setBackgroundResource(R.drawable.bg_0c004a_72)
                badge.setTextColor(holder.itemView.resources.getColor(R.color.x0C004A))
            }

            if (MultiLanguageUtil.isRtlLanguage(badge.context)) {
                badge.setPadding(
                    badge.paddingEnd,
                    badge.paddingTop,
                    badge.resources.getDimension(R.dimen.dp_9).toInt(),
                    badge.paddingBottom
                )
            } else {
                badge.setPadding(
                    badge.resources.getDimension(R.dimen.dp_9).toInt(),
                    badge.paddingTop,
                    badge.paddingEnd,
                    badge.paddingBottom
                )
            }
            iconBadge.visibility = View.GONE
        }

        val selected = item.selected
        holder.container.isSelected = selected

        context.setOnClickListener(
            ViewClickDispatcher(
                4, clickListener, item
            )
        )
    }

    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.label)
        val title: TextView = itemView.findViewById(R.id.title)
        val subtitle: TextView = itemView.findViewById(R.id.subtitle)
        val badge: TextView = itemView.findViewById(R.id.badge)
        val icon: ImageView = itemView.findViewById(R.id.icon)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }
}
