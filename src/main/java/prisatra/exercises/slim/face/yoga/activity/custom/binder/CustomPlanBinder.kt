/*
 * Binds Exercise objects as plan cards in a RecyclerView. Each card gets a rounded background
 * tinted from the item's instructions string, a direction-aware title, a "level · minutes" summary
 * line and two click targets. onBindViewHolder also reads the adapter's item count so that only
 * the last card gets a bottom margin.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.text.m_2
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ActivityLambda
import app.click.ClickListener
import app.exercise.dao.Exercise
import app.language.MultiLanguageUtil
import app.settings.PlanActionHandler
import app.workout.WorkoutUtils
import app.font.FontLoader
import adapter.ItemBinderBase
import listener.PlanClickListener
import common.FileUtils
import prisatra.exercises.slim.face.yoga.R

/**
 * listener handles card clicks with code 0. actionListener handles action-button clicks with code
 * 6.
 */
class CustomPlanBinder(
    val listener: PlanActionHandler,
    val actionListener: ActivityLambda
) : ItemBinderBase(), LifecycleObserver {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_custom_plan, group, false)
        return CustomPlanViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, item: Any) {
        val holder = viewHolder as CustomPlanViewHolder
        val plan = item as Exercise
        val itemAdapter = adapter

        val resources: Resources = holder.itemView.resources
        val dimension = resources.getDimension(R.dimen.dp5)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // binding depends on instructions holding a valid color string. The corner radius comes
        // from the dp5 dimension.
        val drawable = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            cornerRadius = dimension
            setColor(Color.parseColor(plan.instructions))
        }

        holder.itemView.background = drawable

        val context = holder.itemView.context
        val nameView = holder.titleView
        // In right-to-left locales, m_2.v of the name false gives END and true gives START. In
        // left-to-right locales the mapping is reversed.
        if (MultiLanguageUtil.isRtlLanguage(context)) {
            if (!m_2.v(plan.name)) {
                nameView.gravity = Gravity.END
            } else {
                nameView.gravity = Gravity.START
            }
        } else if (m_2.v(plan.name)) {
            nameView.gravity = Gravity.END
        } else {
            nameView.gravity = Gravity.START
        }

        nameView.text = "${plan.name} "

        // The gotham_medium font is applied only in right-to-left locales.
        if (MultiLanguageUtil.isRtlLanguage(holder.itemView.context)) {
            WorkoutUtils.decodeToUtf8("MXYKcAFhCV9dYV1l", "tjp0SLpB")
            nameView.typeface = FontLoader.getFont(R.font.gotham_medium, holder.itemView.context)
        }

        // reminderTime is divided by 60 and rounded up. For example, 90 gives 1.5, which becomes
        // 2, and 120 stays 2.
        val minutesText = "${Math.ceil((plan.reminderTime / 60.0f).toDouble())
            .toFloat().toInt()} ${holder.itemView.resources.getString(R.string.minute_short)}"
        val levelText = "${plan.level} ${holder.itemView.resources.getString(R.string.exercise)}"
        // levelView gets FileUtils.concat of the level text, the " · " separator and the minutes
        // text.
        holder.levelView.text = FileUtils.concat(levelText, " · ", minutesText)

        holder.itemView.setOnClickListener(PlanClickListener(listener, plan, holder, 0))

        holder.actionButton.setOnClickListener(ClickListener(6, actionListener, plan))

        // The last item gets extra space below it
        if (holder.bindingAdapterPosition == itemAdapter.items.size - 1) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = holder.itemView.resources.getDimension(R.dimen.dp16).toInt()
            holder.itemView.layoutParams = layoutParams
        } else {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.bottomMargin = 0
            holder.itemView.layoutParams = layoutParams
        }
    }

    class CustomPlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView: AppCompatTextView
        val levelView: AppCompatTextView
        val actionButton: ImageView

        init {
            this.titleView = itemView.findViewById(R.id.titleTextView)
            this.levelView = itemView.findViewById(R.id.levelTextView)
            // The action button is looked up by the id noAds.
            this.actionButton = itemView.findViewById(R.id.noAds)
            WorkoutUtils.decodeToUtf8("H3Q3bSZpD3c=", "lkBBCGJD")
        }
    }
}
