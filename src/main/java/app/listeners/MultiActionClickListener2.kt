package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityLambda
import app.debug.ui.DebugItemAdapter
import app.dispatch2.MultiDispatcher
import app.telemetry.MultiHandler

/** A row's click handed to its list's listener with the row's item; type selects the listener's kind. */
class MultiActionClickListener2(
    private val type: Int,
    private val listener: Any,
    private val item: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            1 -> (listener as MultiHandler).handleSelection(item)
            4 -> (listener as ActivityLambda).accept(item)
            2 -> (listener as DebugItemAdapter.DebugItem).listener.onClick((item as RecyclerView.ViewHolder).itemView)
            else -> (listener as MultiDispatcher).onDataChanged(item)
        }
    }
}
