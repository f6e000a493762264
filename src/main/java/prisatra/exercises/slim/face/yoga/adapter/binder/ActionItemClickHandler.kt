/*
 * Sends a click on an action row to the optional callback, passing the holder's adapter position
 * read at click time and the bound item; a null callback ignores the click.
 */
package prisatra.exercises.slim.face.yoga.adapter.binder

import app.ui.listener.ItemClickBase
import android.view.View
import com.google.gson.avo.ActionListVo
import callback.ItemCallback

class ActionItemClickHandler(
    val callback: ItemCallback<ActionListVo>?,
    val item: ActionListVo,
    val holder: ActionItemViewBinder.ActionItemViewHolder
) : ItemClickBase() {
    override fun handleClick(view: View) {
        callback?.onItemClick(holder.bindingAdapterPosition, item)
    }
}
