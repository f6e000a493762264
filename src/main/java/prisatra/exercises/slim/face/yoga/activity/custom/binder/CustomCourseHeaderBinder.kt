/*
 * Supplies the header row for a multitype RecyclerView list whose items are strings.
 * onCreateViewHolder inflates the header layout into a plain holder, and onBindViewHolder ignores
 * the string item, finds the InsightView inside the row and tags it with source 1.
 */
package prisatra.exercises.slim.face.yoga.activity.custom.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import app.workout.WorkoutUtils as AppContext
import com.drakeet.multitype.ItemViewBinder as ItemBinderBase
import prisatra.exercises.slim.face.yoga.view.InsightView

class CustomCourseHeaderBinder : ItemBinderBase<String, CustomCourseHeaderBinder.HeaderViewHolder>(), LifecycleObserver {
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
        val view: View = inflater.inflate(
            2131558627,
            parent, false
        )
        AppContext.decodeToUtf8("", "")
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, item: String) {
        val resizableImageView: InsightView = holder.itemView.findViewById(2131362469)
        // Source 1 is one of the three values (1, 2, 3) for which InsightView.setFrom logs an
        // analytics event with the article id.
        resizableImageView.setFrom(1)
    }
}
