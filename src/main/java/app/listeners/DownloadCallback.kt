package app.listeners

import android.content.Context
import android.util.Log
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import workout.ExerciseRepository
import strings.StringDecoder.decodeToUtf8

class DownloadCallback(
	private val results: ArrayList<WorkoutVo>,
	private val index: Int,
	private val activity: DebugActivity,
	private val context: Context,
	private val names: ArrayList<Number>
) : ExerciseRepository.WorkoutLoadListener {
	override fun onLoaded(workoutVo: WorkoutVo) {
		results.add(workoutVo)
		activity.downloadAt(context, names, index + 1, results)
		Log.e(
			decodeToUtf8("HmNx", "CMtGQVYR"),
			("下载" + names[index] + "成功")
		)
	}

	override fun onError(msg: String) {
		activity.downloadAt(context, names, index + 1, results)
		Log.e(
			decodeToUtf8("BWNx", "LVmbF9Td"),
			("下载" + names[index] + "：" + msg)
		)
	}
}
