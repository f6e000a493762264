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
		activity.loadWorkout(
			context,
			workoutId,
			DelegatingLoadCallback()
		)
	}

	override fun onFailure(msg: String?) {
		Log.e(
			decodeToUtf8("LWNx", "PaYepfP4"),
			("下载" + workoutId + "：" + msg)
		)
		callback.onFailure(msg)
	}

	private inner class DelegatingLoadCallback :
		ExerciseRepository.WorkoutLoadListener {
		override fun onResult(workoutVo: WorkoutVo?) {
			callback.onResult(workoutVo)
		}

		override fun onFailure(msg: String?) {
			callback.onFailure(msg)
		}
	}
}
