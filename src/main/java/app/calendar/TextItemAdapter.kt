/*
 * Turns label items into list rows: onCreateViewHolder inflates item_label into a holder that
 * caches the label view, and onBindViewHolder writes the item's text there and attaches a
 * ClickDispatcher3 built from the adapter, item and holder.
 */
package app.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import adapter.ItemBinderBase

import app.click.ClickDispatcher3

import prisatra.exercises.slim.face.yoga.R

import model.LabelItem

class TextItemAdapter : ItemBinderBase() {
    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val label: TextView = itemView.findViewById(R.id.label)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_label, parent, false)
        return TextViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        // Both casts throw if another holder or item type reaches this binder.
        val textHolder  = holder as TextViewHolder
        val textItem    = item as LabelItem
        val textView    = textHolder.label
        textView.text   = textItem.text
        // The cast needs the label's parent to be a LinearLayout.
        val rLayoutParams = textView.layoutParams as LinearLayout.LayoutParams

        textView.layoutParams = rLayoutParams

        textHolder.itemView.setOnClickListener(
            ClickDispatcher3(this, textItem, textHolder)
        )
    }
}
