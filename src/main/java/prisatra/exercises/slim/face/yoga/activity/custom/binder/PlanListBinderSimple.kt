/*
 * Binds SimplePlanItem entries to compact selectable rows with a fixed icon, a one-line title, a
 * check mark and a "get now" label. Clicks on a row go to the listener with code 4. Unlike the
 * full plan list, the icon always comes from ExploreUtils id 10000 and is set as the view's
 * background.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.emoji2.text.m_2
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityLambda
import app.language.MultiLanguageUtil
import app.listeners.MultiActionClickListener2
import app.reminder.ExploreUtils
import app.workout.WorkoutUtils
import app.result.card.SimplePlanItem
import adapter.ItemBinderBase
import prisatra.exercises.slim.face.yoga.R

/**
 * listener receives each row click together with its SimplePlanItem.
 */
class PlanListBinderSimple(
    val listener: ActivityLambda
) : ItemBinderBase(), LifecycleObserver {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_plan_list_simple, group, false)
        return PlanListSimpleViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val localViewHolder = viewHolder as PlanListSimpleViewHolder
        val simplePlanExerciseVo = item as SimplePlanItem

        localViewHolder.itemView.setOnClickListener(
            MultiActionClickListener2(4, listener, simplePlanExerciseVo)
        )

        val config = MultiLanguageUtil.configHolder
        WorkoutUtils.decodeToUtf8("LHYWbxtlcg==", "QC20gzxo")

        m_2.g(localViewHolder.iconView)

        val enable = simplePlanExerciseVo.isSelected
        // Both branches set visibility and background, so a recycled row drops the previous item's
        // selected look.
        if (enable) {
            localViewHolder.checkView.visibility = View.VISIBLE
            localViewHolder.itemView.setBackgroundResource(R.drawable.shape_plan_list_enable_bg)
        } else {
            localViewHolder.checkView.visibility = View.GONE
            localViewHolder.itemView.setBackgroundResource(R.color.day_item_background)
        }

        // The id 10000 is fixed, so every row gets the same icon. When isExploreId is true,
        // resource 0 is used, which removes the background.
        val redId = if (!ExploreUtils.isExploreId(10000L.toLong())) {
            ExploreUtils.getItem(10000L.toLong()).iconRes
        } else {
            0
        }

        // The icon is applied as a background resource, not as the image content.
        localViewHolder.iconView.setBackgroundResource(redId)

        // Each newline is replaced with a space to keep the title on one line. For example,
        // "Face\nYoga" becomes "Face Yoga".
        val levelStr = simplePlanExerciseVo.getTitle(localViewHolder.itemView.context).replace("\n".toRegex(), " ")
        localViewHolder.nameView.text = levelStr

        // Every row shows the same get_now string in its action label.
        val urlStr = localViewHolder.itemView.context.getString(R.string.get_now)
        localViewHolder.actionTextView.text = urlStr
    }

    class PlanListSimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val iconView: ImageView
        val nameView: TextView
        val checkView: ImageView
        val actionTextView: TextView

        init {
            this.iconView = itemView.findViewById(R.id.imageView)
            this.nameView = itemView.findViewById(R.id.textView)
            this.checkView = itemView.findViewById(R.id.checkbox)
            // The action label is the view with id textSimple.
            this.actionTextView = itemView.findViewById(R.id.textSimple)
            WorkoutUtils.decodeToUtf8("LHQwbTtpAnc=", "gW9vaRW4")
        }
    }

    init {
        WorkoutUtils.decodeToUtf8("GmkhdBVuD3I=", "4RgCuXnB")
    }
}
