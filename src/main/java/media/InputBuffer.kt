package media

/** A buffer of media input; flags marks it, 4 being the end of the stream. */
class InputBuffer {
    @JvmField
    var flags: Int = 0
}
