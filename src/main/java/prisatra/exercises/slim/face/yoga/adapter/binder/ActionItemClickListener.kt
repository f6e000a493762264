/*
 * Attached to rest rows by ActionItemViewBinder, it passes the holder's click-time adapter
 * position and the item to the callback, doing nothing when the callback is null.
 */
package prisatra.exercises.slim.face.yoga.adapter.binder

import app.ui.listener.ItemClickBase
import android.view.View
import com.google.gson.avo.ActionListVo
import callback.ItemCallback

class ActionItemClickListener(
    val callback: ItemCallback<ActionListVo>?,
    val item: ActionListVo,
    val holder: ActionItemViewBinder.ActionItemViewHolder
) : ItemClickBase() {
    override fun handleClick(view: View) {
        callback?.onItemClick(holder.bindingAdapterPosition, item)
    }
}
