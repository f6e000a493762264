package app.listeners

import android.content.Context
import android.util.Log
import com.google.gson.avo.WorkoutVo
import prisatra.exercises.slim.face.yoga.activity.DebugActivity
import workout.ExerciseRepository
import strings.StringDecoder.decodeToUtf8

class DownloadListener(
	private val workoutId: Long,
	private val activity: DebugActivity,
	private val context: Context,
	private val callback: DownloadCallback
) : ExerciseRepository.DownloadProgressListener {
	override fun onProgress(percent: Int) {
	}

	override fun onSuccess() {
		Log.e(
			decodeToUtf8("HmNx", "mWoQ4TRu"),
			("下载" + workoutId + "成功")
		)
		DebugActivity.loadWorkout(
			context,
			workoutId,
			DelegatingLoadCallback()
		)
	}

	override fun onError(msg: String) {
		Log.e(
			decodeToUtf8("LWNx", "PaYepfP4"),
			("下载" + workoutId + "：" + msg)
		)
		callback.onError(msg)
	}

	private inner class DelegatingLoadCallback :
		ExerciseRepository.WorkoutLoadListener {
		override fun onLoaded(workoutVo: WorkoutVo) {
			callback.onLoaded(workoutVo)
		}

		override fun onError(msg: String) {
			callback.onError(msg)
		}
	}
}
