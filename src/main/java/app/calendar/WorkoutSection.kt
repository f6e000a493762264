package app.calendar

import app.calendar.SpacingItemDecoration as SpacingItemDecoration2
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import callback.ItemCallback
import app.concurrent.BackgroundExecutor
import app.dispatch3.RefreshRunnable
import app.listeners.FactoryLambda
import com.google.gson.avo.module.WorkoutData
import com.google.gson.avo.module.WorkoutListData
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity

class WorkoutSection(view: View) : BaseHolder(view) {
	override fun bindViews() {
		val view = view
		emptyTitle = view.findViewById(R.id.tv_workout_title)
		moreView = view.findViewById(R.id.tv_workout_more)
		recyclerView = view.findViewById(R.id.list_workout)
	}

	override fun setupViews() {
		emptyTitle?.setText(context.getString(R.string.course))
		moreView?.visibility = View.GONE

		adapter = ItemAdapter()

		val listener = CourseListener()

		adapter?.register(WorkoutData::class.java, WorkoutAdapter3(listener))

		recyclerView?.setLayoutManager(LinearLayoutManager(context, 0, false))
		recyclerView?.setNestedScrollingEnabled(false)
		recyclerView?.setAdapter(adapter)
		recyclerView?.addItemDecoration(SpacingItemDecoration2(context))

		handler = Handler(Looper.getMainLooper())
		if (!loaded) {
			loaded = true
			BackgroundExecutor.execute(FactoryLambda(this, 5), 31)
		}
	}

	fun scheduleRefresh(force: Boolean) {
		handler?.removeCallbacks(refreshTask)
		if (!force) {
			handler?.postDelayed(refreshTask, refreshDelayMs)
		}
	}

	val refreshDelayMs: Long = 5000
	val refreshTask = RefreshRunnable(this, 15)
	var emptyTitle: TextView? = null
	var moreView: TextView? = null
	var recyclerView: RecyclerView? = null
	var adapter: ItemAdapter? = null
	val workoutList: MutableList<Any?> = ArrayList<Any?>()
	var loaded = false
	var handler: Handler? = null

	inner class CourseListener : ItemCallback<WorkoutData> {
		override fun onItemClick(idx: Int, item: WorkoutData) {
			val workoutListData = WorkoutListData()
			workoutListData.workoutDataList.add(item)
			val context = this@WorkoutSection.context
			CourseActivity.Launcher.start(context as Activity, workoutListData)
		}
	}
}
