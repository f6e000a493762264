package explore

import prisatra.exercises.slim.face.yoga.ExploreCallback

/** Holds the explore callback that App sets at start. */
class ExploreManager private constructor() {
    var callback: ExploreCallback? = null

    companion object {
        private val instance = ExploreManager()

        @JvmStatic
        fun getInstance(): ExploreManager = instance
    }
}
