package app.splash

/**
 * The course screen's hold on the ad-loading state; the screen drops its listener when it closes.
 */
class AdTimeoutHandler {
    var listener: Any? = null
}
