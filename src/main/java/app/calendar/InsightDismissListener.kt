/*
 * Dismisses an article when tapped. It removes the matching id from the repository's insightItems,
 * saves the remaining ids under "show_new_insight" and refreshes the tapped row, then forwards the
 * tap to the optional listener.
 */
package app.calendar

import android.content.Context
import android.view.View
import app.model.ArticleItem
import app.insight.InsightRepository
import callback.ItemCallback
import app.reminder.AppSettings

class InsightDismissListener(
    val view: View,
    val insight: ArticleItem,
    val holder: DelayedShowTask.ProgramViewHolder,
    val listener: ItemCallback<ArticleItem>?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val instance = InsightRepository.getInstance()
        val context: Context = view.context
        val key = insight.id.toString()
        val array = instance.insightItems
        var indexToDelete = -1
        // If several entries match, the index stored last wins. Because indexOf returns the first
        // equal element, that index is the first equal one.
        for (entry in array) {
            if (entry.id == key) {
                indexToDelete = array.indexOf(entry)
            }
        }
        if (indexToDelete != -1) {
            array.removeAt(indexToDelete)
            // The remaining ids are joined with the default ", " separator inside braces, so ids
            // "3" and "7" give "{3, 7}".
            val json = array.joinToString(prefix = "{", postfix = "}") { it.id }
            AppSettings.putString(context, "show_new_insight", json)
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        }
        // The tap is forwarded whether or not a matching entry was found and removed.
        listener?.onItemClick(holder.bindingAdapterPosition, insight)
    }
}
