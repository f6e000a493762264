/*
 * Applies a deferred UI update once it is invoked with a Context, choosing the work by `variant`.
 * Variant 0 swaps a HistoryFragment's item list for the payload list, toggles its views and
 * refreshes its adapter. Any other variant hands a month name to a CalendarCard.
 */
package app.settings

import app.history.HistoryListItem
import android.content.Context
import android.view.View
import app.calendar.CalendarCard
import app.calendar.CalendarViewHolder
import java.io.Serializable

/**
 * `target` and `payload` are cast unchecked according to `variant`, so a mismatched pair throws
 * ClassCastException when invoked.
 */
class ContextAction(
    val target: Any,
    val payload: Serializable,
    val variant: Int
) : (Context) -> Unit {

    override fun invoke(context: Context) {
        when (variant) {
            0 -> {
                val fragment = target as HistoryFragment
                // The old items are cleared before the empty check, so an empty payload leaves the
                // fragment with no items and shows the footer.
                fragment.items.clear()
                val newItems = payload as ArrayList<*>

                if (newItems.isNotEmpty()) {
                    fragment.items.addAll(newItems as MutableList<HistoryListItem?>)
                }

                if (fragment.isAdded) {
                    if (fragment.items.isEmpty()) {
                        fragment.contentLayout.setVisibility(View.GONE)
                        fragment.footerLayout.setVisibility(View.VISIBLE)

                    } else {
                        fragment.footerLayout.setVisibility(View.GONE)
                        fragment.contentLayout.setVisibility(View.VISIBLE)

                    }

                    if (fragment.isAdded) {
                        val calendar = fragment.loader.value
                        (calendar as CalendarViewHolder).populateWeekdays()
                    }
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            else -> {
                // Every non-zero variant takes this branch and passes false as updateCalendar's
                // second argument.
                val monthName: String = payload as String

                (target as CalendarCard).updateCalendar(monthName, false)
            }
        }
    }
}
