package app.calendar

import adapter.ItemBinderBase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.insight.InsightRepository
import app.model.ArticleItem
import callback.ItemCallback
import prisatra.exercises.slim.face.yoga.R

/**
 * Binds an insight article's card (kind 1: the home section, 2: a category row): its title and,
 * while the article is still new, its mark; a tap clears the mark and hands the article on.
 */
class DelayedShowTask(val kind: Int, val listener: ItemCallback<ArticleItem>?) : ItemBinderBase() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        ProgramViewHolder(inflater.inflate(R.layout.item_insight_card, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as ProgramViewHolder
        val insight = item as ArticleItem
        // The loaded article has no title of its own; its cover's title names it.
        holder.titleView.text = insight.title ?: insight.cover?.style?.value
        val isNew = InsightRepository.getInstance().insightItems.any { it.id == insight.id.toString() }
        holder.newMark.visibility = if (isNew) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(InsightDismissListener(holder.itemView, insight, holder, listener))
    }

    class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.tv_title)
        val newMark: View = view.findViewById(R.id.iv_new)
    }
}
