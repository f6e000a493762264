package timing

/** A sample at a time, in microseconds. */
class TimedSample(@JvmField val timeUs: Long)
