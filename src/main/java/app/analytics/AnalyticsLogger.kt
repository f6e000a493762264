package app.analytics

/**
 * Which workout page is on the screen, for the events that the pages log: 0 the ready
 * countdown, 1 the exercise itself, 2 the rest.
 */
object AnalyticsLogger {
    @JvmField
    var currentScreen = 0
}
