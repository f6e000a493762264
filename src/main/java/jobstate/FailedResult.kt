package jobstate

/** The final state of a job that ended with [cause]. */
class FailedResult(@JvmField val handled: Boolean, @JvmField val cause: Throwable)
