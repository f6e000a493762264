package prisatra.exercises.slim.face.yoga.iap.binder

import adapter.ItemBinderBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiActionClickListener2
import app.dispatch2.MultiDispatcher
import app.font.FontLoader
import prisatra.exercises.slim.face.yoga.R
import model.PriceItem

class PriceBinder2(val clickListener: MultiDispatcher) : ItemBinderBase(),
    LifecycleObserver {

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_price2, parent, false)!!
        return PriceViewHolder2(view)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as PriceViewHolder2
        val item = item as PriceItem

        val context = holder.itemView

        if (item.hasBadge) {
            val gridWidth =
                k0_2.C(context.context).toFloat() * 115f / 375f
            val params = holder.itemView.layoutParams!!
            params.width = gridWidth.toInt()
            holder.itemView.layoutParams = params

            // anchor the card between the two neighbouring views
            val params1 = holder.container.layoutParams as ConstraintLayout.LayoutParams
            params1.startToEnd = R.id.parentStart
            params1.endToStart = R.id.parentEnd
            params1.startToStart = ConstraintLayout.LayoutParams.UNSET
            params1.endToEnd = ConstraintLayout.LayoutParams.UNSET
            holder.container.layoutParams = params1
        } else {
            val gridWidth =
                k0_2.C(context.context).toFloat() * 109f / 375f
            val params = holder.itemView.layoutParams!!
            params.width = gridWidth.toInt()
            holder.itemView.layoutParams = params

            // center the card in the parent
            val params1 = holder.container.layoutParams as ConstraintLayout.LayoutParams
            params1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params1.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params1.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params1.endToStart = ConstraintLayout.LayoutParams.UNSET
            holder.container.layoutParams = params1

        }

        val typeface = if (item.selected) {
            FontLoader.load(
                R.font.quick_sand_bold,
                context.context
            )
        } else {
            FontLoader.load(
                R.font.inter_medium,
                context.context
            )
        }

        holder.titleText?.typeface = typeface
        holder.titleText!!.text = item.subtitle

        holder.priceText.text = item.title
        holder.countLabel.text = item.count.toString()

        if (item.count > 1)
            holder.unitLabel.text = context.context.getString(R.string.in_months)
        else
            holder.unitLabel.text = context.context.getString(R.string.in_month)

        val selected = item.selected
        holder.container.isSelected = selected

        context.setOnClickListener(
            MultiActionClickListener2(3, clickListener, item)
        )
    }

    class PriceViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countLabel: TextView = itemView.findViewById(R.id.v_1)
        val unitLabel: TextView = itemView.findViewById(R.id.v_2)
        val titleText: TextView = itemView.findViewById(R.id.subtitle)
        val priceText: TextView = itemView.findViewById(R.id.title)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }
}
