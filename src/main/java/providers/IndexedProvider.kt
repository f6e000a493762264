package providers

import prisatra.exercises.slim.face.yoga.activity.YoutubeVideoActivity

/** A screen's value made on first use (as a lazy's initializer), chosen by kind. */
class IndexedProvider(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The video screen's exercise index, given by whoever opens it.
        3 -> (target as YoutubeVideoActivity).intent.getIntExtra("video_index", 0)
        else -> null
    }
}
