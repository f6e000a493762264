package request

import app.workout2.WorkoutLoader
import com.google.gson.avo.WorkoutVo
import java.lang.ref.WeakReference
import workout.ExerciseRepository

/** A request for a workout, answered by its loader: the loader's result goes to each of the listeners. */
class WorkoutRequest(@JvmField val loader: WorkoutLoader) : ExerciseRepository.WorkoutLoadListener {
    @JvmField
    val listeners = ArrayList<ExerciseRepository.WorkoutLoadListener>()

    @JvmField
    val workerRef = WeakReference(loader)

    init {
        loader.callback = this
    }

    override fun onError(errMsg: String) {
        for (listener in ArrayList(listeners)) listener.onError(errMsg)
    }

    override fun onLoaded(workout: WorkoutVo) {
        for (listener in ArrayList(listeners)) listener.onLoaded(workout)
    }
}
