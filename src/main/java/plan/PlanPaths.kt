package plan

/** The asset folder of each bundled plan, by plan id. */
object PlanPaths {
    @JvmField
    val paths = HashMap<Long, String>()
}
