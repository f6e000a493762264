/*
 * Binds PlanItem entries to selectable list rows with an icon, a title and a check mark. The
 * item's duration is used as the id passed to ExploreUtils, both to choose the icon and to read
 * the title. Clicks on a row go to the listener with code 1.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.text.m_2
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MultiActionClickListener2
import app.language.MultiLanguageUtil
import app.reminder.ExploreUtils
import app.telemetry.MultiHandler
import app.workout.WorkoutUtils
import app.result.card.PlanItem
import adapter.ItemBinderBase
import prisatra.exercises.slim.face.yoga.R

class PlanListBinder(
    val listener: MultiHandler
) : ItemBinderBase(), LifecycleObserver {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_plan_list, group, false)
        return PlanListViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val holder = viewHolder as PlanListViewHolder
        val planItem = item as PlanItem

        // The holder keeps the item's icon id list on each bind.
        holder.ids = planItem.iconIds

        // This duration value serves as the lookup id for ExploreUtils below.
        val exerciseNo = planItem.duration
        val config = MultiLanguageUtil.configHolder
        WorkoutUtils.decodeToUtf8("LHYWbxtlcg==", "4bxQ5tTH")

        val imgView = holder.iconView
        m_2.g(imgView)

        holder.itemView.setOnClickListener(MultiActionClickListener2(1, listener, planItem))

        // Both branches set the check mark's visibility and the background, so a recycled row
        // never keeps the previous item's selection look.
        if (planItem.isSelected) {
            holder.checkView.visibility = View.VISIBLE
            holder.itemView.setBackgroundResource(R.drawable.shape_plan_list_enable_bg)
        } else {
            holder.checkView.visibility = View.GONE
            holder.itemView.setBackgroundResource(R.color.day_item_background)
        }

        // An icon resource is used only when isExploreId is false. Otherwise 0 is passed to
        // setImageResource, which leaves the view with no image.
        val color = if (!ExploreUtils.isExploreId(exerciseNo.toLong())) {
            ExploreUtils.getItem(exerciseNo.toLong()).iconRes
        } else {
            0
        }
        imgView.setImageResource(color)

        // The title is read through getItem for the same id whether or not the icon branch
        // supplied a resource.
        holder.nameView.text = ExploreUtils.getItem(exerciseNo.toLong())
            .getTitle(holder.itemView.context)
    }

    class PlanListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView
        val nameView: AppCompatTextView
        val checkView: ImageView
        /**
         * This property is nullable and stays null until the first bind assigns it.
         */
        var ids: List<Int>? = null

        init {
            this.iconView = itemView.findViewById(R.id.imageView)
            this.nameView = itemView.findViewById(R.id.textView)
            this.checkView = itemView.findViewById(R.id.checkbox)
            WorkoutUtils.decodeToUtf8("H3Q3bSZpD3c=", "m8tCbUwi")
        }
    }

    init {
        WorkoutUtils.decodeToUtf8("KWkmdAhuAnI=", "wjG48GX0")
    }
}
