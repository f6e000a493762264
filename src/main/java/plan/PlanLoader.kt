package plan

import android.content.Context
import java.io.IOException

/** Reads the asset folder of each given plan id into PlanCache. */
class PlanLoader(private val kind: Int, private val context: Context, private val ids: List<Long>) : Runnable {
    override fun run() {
        for (id in ids) {
            val path = PlanPaths.paths[id] ?: continue
            try {
                val files = context.assets.list(path)?.toList() ?: emptyList()
                synchronized(PlanCache.plans) { PlanCache.plans[id] = files }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
