/*
 * Binds each LanguageSelect of a multitype list to a row inflated from item_language:
 * onCreateViewHolder builds the holder, which looks up the name view once, and onBindViewHolder
 * fills that row for each item as rows are reused.
 */
package app.reminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityLambda
import app.ui2.ActionClickListener
import com.drakeet.multitype.ItemViewBinder
import prisatra.exercises.slim.face.yoga.R

/** A row of the language sheet: the language's name, marked while it is the chosen one; a click goes to the callback. */
class LanguageAdapter(private val callback: ActivityLambda) :
    ItemViewBinder<LanguageSelect, LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.language_name)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LanguageViewHolder =
        LanguageViewHolder(inflater.inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageViewHolder, item: LanguageSelect) {
        holder.nameView.text = item.language.name
        // The mark follows item.select on each bind, so a reused row drops the mark of the item it
        // showed before.
        holder.itemView.isSelected = item.select
        // A new listener is set on each bind so that a click carries this row's item and holder,
        // not those of an earlier item.
        holder.itemView.setOnClickListener(ActionClickListener(callback, item, holder, 3))
    }
}
