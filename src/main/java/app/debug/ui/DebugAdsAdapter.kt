/*
 * Shows a list of ad debug entries in a RecyclerView and, separately, opens a multi-choice dialog.
 * Every position reports view type 0, so onCreateViewHolder builds an AdImageViewHolder from the
 * text layout. onBindViewHolder then fills that holder's title, optional subtitle and click
 * handler from the AdItem at the same position. The static showChoiceDialog does not touch the
 * list: it gives the dialog's choices to a ChoiceListener together with the caller's
 * SelectionCallback.
 */
package app.debug.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickListener
import app.listeners.DebugAdsCloseListener
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.DebugAdsActivity

class DebugAdsAdapter(val activity: DebugAdsActivity, val items: ArrayList<Any>, val helper: SelectionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Each element of items must be an AdItem, or the cast throws ClassCastException; the returned
     * type is 0 for every position.
     */
    override fun getItemViewType(position: Int): Int {
        val differ = items[position] as app.debug.ui.DebugAdsAdapter.AdItem
        return 0
    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  position: Int) {
        val viewHolder = holder as app.debug.ui.DebugAdsAdapter.AdViewHolder
        val differ = items[position] as app.debug.ui.DebugAdsAdapter.AdItem
        // This cast holds because getItemViewType always returns 0, and onCreateViewHolder builds
        // an AdImageViewHolder for viewType 0.
        val imageViewHolder = viewHolder as app.debug.ui.DebugAdsAdapter.AdImageViewHolder
        val title = differ.title
        imageViewHolder.title.text = title
        imageViewHolder.icon.setImageResource(0)
        // A null or empty description hides the subtitle with GONE so it takes no space; otherwise
        // the subtitle is made visible again, which matters when a recycled holder had hidden it.
        val isEmpty = TextUtils.isEmpty(differ.description)
        val subtitle = viewHolder.subtitle
        if (isEmpty) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            val description = differ.description
            subtitle.text = description
        }
        // The click handler receives both this adapter and the bound item, so a tap is tied to the
        // entry at this position.
        val listener = ClickListener(7, this, differ)
        imageViewHolder.itemView.setOnClickListener(listener)
    }

    override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
        val activity = this.activity
        // Inflating with a null parent leaves the root without layout params, so they are built
        // here: -1 is MATCH_PARENT width, and the height is a dimension resource converted to
        // pixels.
        if (viewType == 0) {
            val inflate = LayoutInflater.from(activity).inflate(R.layout.item_debug_ads_text, null)
            val resources = activity.resources
            val height = resources.getDimensionPixelOffset(R.dimen.item_normal_height_2)
            val layoutParams = ViewGroup.LayoutParams(-1, height)
            inflate.layoutParams = layoutParams
            val imageViewHolder = AdImageViewHolder(inflate)
            return imageViewHolder
        }
        val inflate2 = LayoutInflater.from(activity).inflate(R.layout.item_banner_ad, null)
        val resources2 = activity.resources
        val height2 = resources2.getDimensionPixelOffset(R.dimen.item_normal_height_2)
        val layoutParams2 = ViewGroup.LayoutParams(-1, height2)
        inflate2.layoutParams = layoutParams2
        val textViewHolder = AdTextViewHolder(inflate2)
        return textViewHolder
    }

    /**
     * Looks up the title, icon and subtitle views once per holder, so binding does not search the
     * view tree again; the layout must contain all four ids, or a cast of a missing view fails.
     */
    open class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView
        val icon: ImageView
        val subtitle: TextView

        init {
            val findViewById = itemView.findViewById<View>(R.id.card_banner_ad_title_tv)
            val titleTextView = findViewById as TextView
            title = titleTextView
            val findViewById2 = itemView.findViewById<View>(R.id.card_banner_ad_icon_iv)
            val iconImageView = findViewById2 as ImageView
            icon = iconImageView
            val findViewById3 = itemView.findViewById<View>(R.id.card_banner_ad_subtitle_tv)
            val subtitleTextView = findViewById3 as TextView
            subtitle = subtitleTextView
            val findViewById4 = itemView.findViewById<View>(R.id.card_debug_ads_state_tv)
            val stateTextView = findViewById4 as TextView
        }
    }

    /**
     * Mutable holder for one entry; a null title shows as empty text in the TextView.
     */
    class AdItem {
        var title: String? = null
        var description: String? = null
    }

    class AdTextViewHolder(itemView: View) : app.debug.ui.DebugAdsAdapter.AdViewHolder(itemView)

    class AdImageViewHolder(itemView: View) : app.debug.ui.DebugAdsAdapter.AdViewHolder(itemView)

    /**
     * Passed in by callers and forwarded to ChoiceListener; nothing in this class calls
     * onSelected.
     */
    interface SelectionCallback {
        fun onSelected()
    }

    companion object {
        /**
         * Builds and shows a multi-choice dialog. value holds the starting checked state by option
         * index, so it needs one entry per option. The same array goes to ChoiceListener together
         * with checked, message, context and the callback.
         */
        @JvmStatic
        fun showChoiceDialog(context: Context, message: String, options: Array<String>, value: BooleanArray, checked: Array<String>, onSelectObject: app.debug.ui.DebugAdsAdapter.SelectionCallback) {
            val builder = AlertDialog.Builder(context)
            // The array cast succeeds because String implements CharSequence, which is the type
            // setMultiChoiceItems needs.
            val formatted = options as Array<CharSequence>
            val config = ChoiceListener(value, checked, message, context, onSelectObject)
            val choices = value
            builder.setMultiChoiceItems(formatted, choices, config)
            builder.show()
        }
    }
}
