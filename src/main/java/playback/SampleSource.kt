package playback

import app.click.TaskDispatcher
import media.InputBuffer

/** A source of media samples. */
interface SampleSource {
    /** Fills [buffer]; the result tells the caller what was read. */
    fun readData(taskDispatcher: TaskDispatcher, buffer: InputBuffer, i: Int): Int

    fun getAvailableBytes(position: Long): Int
}
