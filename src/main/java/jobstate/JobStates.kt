package jobstate

/** Markers of a job's state. */
object JobStates {
    /** The job has its result but still waits on its children. */
    @JvmField
    val WAITING_CHILDREN = Any()

    /** The value that a completed state holds. */
    @JvmStatic
    fun unboxState(state: Any?): Any? = if (state is FailedResult) state.cause else state
}
