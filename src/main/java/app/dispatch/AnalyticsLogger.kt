package app.dispatch

/**
 * The default style of the explore modules, in dp, for a module whose config gives none.
 */
class AnalyticsLogger private constructor() {
    @JvmField
    var marginBottom = 16

    @JvmField
    var marginHorizontal = 16

    companion object {
        private val instance = AnalyticsLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
