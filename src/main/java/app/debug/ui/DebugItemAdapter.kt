/*
 * Lists debug entries, and each row shows a title plus either a switch or a plain clickable row.
 * onBindViewHolder reads the DebugItem at a position. When its switch is shown, switch changes go
 * through CheckChangeDispatcher to the item's DebugItemListener, and the same listener supplies
 * the checked state. Otherwise row taps go to MultiActionClickListener2. The two abstract listener
 * classes let an item implement only the callbacks that its row style uses.
 */
package app.debug.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiActionClickListener2
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.DebugActivity

class DebugItemAdapter(val activity: DebugActivity, val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  position: Int) {
        val viewHolder = holder as app.debug.ui.DebugItemAdapter.DebugItemViewHolder
        val differ = items[position] as app.debug.ui.DebugItemAdapter.DebugItem
        val title = differ.title
        viewHolder.titleView.text = title
        val showSwitch = differ.showSwitch
        // The switch's visibility is read back below to choose between switch handling and row
        // clicks.
        val visibility = if (showSwitch) View.VISIBLE else View.GONE
        val switchView = viewHolder.switchView
        switchView.visibility = visibility
        val switchVisibility = switchView.visibility == View.VISIBLE
        if (switchVisibility) {
            // The listener is attached before isChecked is set, so if a recycled switch's state
            // differs, setting it immediately calls the item's onCheckedChanged.
            switchView.setOnCheckedChangeListener(CheckChangeDispatcher(differ, 0))
            switchView.isChecked = differ.listener.isChecked(switchView)
        } else {
            viewHolder.itemView.setOnClickListener(MultiActionClickListener2(2, differ, viewHolder))
        }
    }

    override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): RecyclerView.ViewHolder {
        val activity = this.activity
        // The row is inflated without a parent, so width -1 (MATCH_PARENT) and a fixed height from
        // item_normal_height are set by hand.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.item_debug_list, null)
        val resources = activity.resources
        val height = resources.getDimensionPixelOffset(R.dimen.item_normal_height)
        val layoutParams = ViewGroup.LayoutParams(-1, height)
        inflate.layoutParams = layoutParams
        val inflate2 = DebugItemViewHolder(inflate)
        return inflate2
    }

    class DebugItem(title: String, showSwitch: Boolean, listener: DebugItemListener) {
        val title: String
        val showSwitch: Boolean
        val listener: DebugItemListener

        init {
            this.title = title
            this.showSwitch = showSwitch
            this.listener = listener
        }

        /**
         * Compares field by field, so two distinct items with the same title, the same switch flag
         * and equal listeners count as equal.
         */
        override fun equals(that: Any?): Boolean {
            if (this === that) {
                return true
            }
            if (that !is DebugItem) {
                return false
            }
            if (title != that.title) {
                return false
            }
            if (showSwitch != that.showSwitch) {
                return false
            }
            if (listener != that.listener) {
                return false
            }
            return true
        }

        /**
         * Example: title "A" hashes to 65 and true hashes to 1231, so (65*31+1231)*31 gives
         * 100626, and the listener's hash is added to that.
         */
        override fun hashCode(): Int =
            ((title.hashCode() * 31 + showSwitch.hashCode()) * 31 + listener.hashCode())

        override fun toString(): String =
            "DebugItem(title=$title, showSwitch=$showSwitch, onDebugItemListener=$listener)"
    }

    /**
     * Subclasses implement only onClick; the switch callbacks are fixed, with onCheckedChanged
     * doing nothing and isChecked always reporting false.
     */
    abstract class DebugSwitchListener : DebugItemListener {
        final override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        }

        final override fun isChecked(view: SwitchCompat): Boolean = false
    }

    /**
     * Subclasses implement only the two switch callbacks; row taps reach a fixed onClick that does
     * nothing.
     */
    abstract class DebugItemClickListener : DebugItemListener {
        final override fun onClick(view: View) {
        }
    }

    interface DebugItemListener {
        fun onCheckedChanged(view: CompoundButton, checked: Boolean)
        fun isChecked(view: SwitchCompat): Boolean
        fun onClick(view: View)
    }

    class DebugItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val switchView: SwitchCompat

        init {
            val findViewById = itemView.findViewById<View>(R.id.item_debug_list_title_tv)
            val cast = findViewById as TextView
            titleView = cast
            val findViewById2 = itemView.findViewById<View>(R.id.item_debug_list_switch)
            val cast2 = findViewById2 as SwitchCompat
            switchView = cast2
        }
    }
}
