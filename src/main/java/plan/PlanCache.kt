package plan

import android.content.Context

/** The files of each bundled plan, read from its asset folder, by plan id. */
object PlanCache {
    @JvmField
    val plans = HashMap<Long, List<String>>()

    /** Reads every plan of PlanPaths off the main thread, then runs the callback. */
    fun load(context: Context, callback: PlanCallback) {
        Thread {
            PlanLoader(1, context, ArrayList(PlanPaths.paths.keys)).run()
            callback.run()
        }.start()
    }
}
