package prisatra.exercises.slim.face.yoga.iap.binder

import adapter.ItemBinderBase
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.k0_2
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.billing2.BillingManager
import codec.StringCodec
import app.dispatch2.MultiDispatcher
import app.font.FontLoader
import app.iap.ui.IapHelper
import prisatra.exercises.slim.face.yoga.R
import app.log.Logger2
import model.PriceItem
import app.click.ClickListener

class PriceBinder3(val clickListener: MultiDispatcher) : ItemBinderBase(),
    LifecycleObserver {

    public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_price2, parent, false)!!
        return PriceViewHolder3(view)
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as PriceViewHolder3
        val item = item as PriceItem

        val context = holder.itemView

        if (item.hasBadge) {
            val gridWidth = k0_2.C(context.context).toFloat() * 115f / 375f
            val params1 = context.layoutParams!!
            params1.width = gridWidth.toInt()
            context.layoutParams = params1

            // anchor the card between the two neighbouring views
            val params = holder.container.layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = R.id.parentStart
            params.endToStart = R.id.parentEnd
            params.startToStart = ConstraintLayout.LayoutParams.UNSET
            params.endToEnd = ConstraintLayout.LayoutParams.UNSET
            holder.container.layoutParams = params
        } else {
            val gridWidth = k0_2.C(context.context).toFloat() * 109f / 375f
            val params1 = context.layoutParams!!
            params1.width = gridWidth.toInt()
            context.layoutParams = params1

            // center the card in the parent
            val params = holder.container.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            holder.container.layoutParams = params
        }

        if (item.hasBadge) {
            val discountStr = BillingManager.getSkuDetail(
                StringCodec.decode("", "")
            )?.let {
                val payPriceStr = IapHelper.getPayPrice(it.productDetails)
                if (payPriceStr.isEmpty()) {
                    StringCodec.decode("", "")
                } else {
                    Logger2.info("MyIapHelper" + "getWeek12PayPriceAvg " + payPriceStr)
                    k0_2.z(
                        payPriceStr,
                        it.priceAmountMicros,
                        1.0f / 12
                    )
                }
            } ?: run {
                Logger2.info(
                    StringCodec.decode(
                        "",
                        ""
                    )
                )
                StringCodec.decode("", "")
            }
            val discountPrefix = context.resources.getString(R.string.payment_dis_prefix, discountStr)
            val discountStrAlt = IapHelper.getWeek12PayPriceAvgAlt()
            val originalPrice = context.resources.getString(R.string.original_price, discountStrAlt)

            val titleTxt = discountPrefix + "\n" + originalPrice
            val titleText = SpannableString(titleTxt)

            // the old price is struck through; the second line up to its end is restyled and shrunk
            val titleIndex = titleTxt.indexOf(discountStrAlt)
            val subTitleTStart = titleTxt.indexOf(originalPrice)
            val subTitleTEnd = titleIndex + discountStrAlt.length
            titleText.setSpan(
                StrikethroughSpan(),
                titleIndex,
                titleIndex + discountStrAlt.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleText.setSpan(
                StyleSpan(R.font.inter_bold),
                subTitleTStart,
                subTitleTEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleText.setSpan(
                RelativeSizeSpan(0.8f),
                subTitleTStart,
                subTitleTEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val colorStr = if (item.selected) StringCodec.decode("", "")
            else StringCodec.decode("", "")
            titleText.setSpan(
                ForegroundColorSpan(
                    Color.parseColor(
                        colorStr
                    )
                ),
                0,
                titleTxt.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.titleText.text = titleText
        } else {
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
        }

        holder.priceText.text = item.title
        holder.countLabel.text = item.count.toString()

        if (item.count > 1)
            holder.unitLabel.text = context.context.getString(R.string.in_months)
        else
            holder.unitLabel.text = context.context.getString(R.string.in_month)

        val selected = item.selected
        holder.container.isSelected = selected

        context.setOnClickListener(
            ClickListener(9, clickListener, item)
        )
    }

    class PriceViewHolder3(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countLabel: TextView = itemView.findViewById(R.id.v_1)
        val unitLabel: TextView = itemView.findViewById(R.id.v_2)
        val titleText: TextView = itemView.findViewById(R.id.subtitle)
        val priceText: TextView = itemView.findViewById(R.id.title)
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
    }
}
