package plan

import android.content.Context
import app.servicedata.NativeWorkoutStore
import java.io.IOException

/** Reads the asset folder of each given plan id into PlanCache, and registers the plan as a bundled workout. */
class PlanLoader(private val kind: Int, private val context: Context, private val ids: List<Long>) : Runnable {
    override fun run() {
        for (id in ids) {
            val path = PlanPaths.paths[id] ?: continue
            NativeWorkoutStore.workouts[id] = path
            try {
                val files = context.assets.list(path)?.toList() ?: emptyList()
                synchronized(PlanCache.plans) { PlanCache.plans[id] = files }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
