package app.calendar

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.concurrent.BackgroundExecutor
import callback.ItemCallback
import app.listeners.SwitchCallable
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

class WorkoutListHolder(holder: View) : BaseHolder(holder) {
    var emptyView: TextView? = null
    var hintView: TextView? = null
    var workoutList: RecyclerView? = null
    var handler: Handler? = null
    var adapter: ItemAdapter? = null
    var workouts: ArrayList<Any?> = ArrayList()
    var loaded = false

    override fun bindViews() {
        emptyView = itemView.findViewById(R.id.empty_list_message)
        hintView = itemView.findViewById(R.id.empty_list_hint)
        workoutList = itemView.findViewById(R.id.workout_list)
    }

    override fun setupList() {
        emptyView?.text = context.getString(R.string.day_empty_message)
        hintView?.visibility = View.GONE


        val itemAdapter = ItemAdapter()
        adapter = itemAdapter

        itemAdapter.register(
            WorkoutData::class.java,
            WorkoutAdapter(false, object : ItemCallback<WorkoutData> {
                override fun onItemClick(position: Int, item: WorkoutData) {
                    val listData = WorkoutListData()
                    listData.workoutDataList.add(item)
                    val activity = (context as Activity)

                    CourseActivity.Launcher.start(activity, listData)
                }
            })
        )
        workoutList?.let {
            it.layoutManager = LinearLayoutManager(context, 0, false)
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
            it.addItemDecoration(SpacingItemDecoration(context))
        }
        handler = Handler(Looper.getMainLooper())
        if (!loaded) {
            loaded = true
            BackgroundExecutor.execute(SwitchCallable(this, 11), 31)
        }
    }
}
