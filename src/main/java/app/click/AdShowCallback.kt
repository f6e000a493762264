package app.click

import app.splash.SplashLoader

/**
 * Told whether the ad that a screen waited for was shown (kind 7, target a SplashLoader): either way
 * the wait is over, so the loader's screen unlocks its course.
 */
class AdShowCallback(private val target: Any?, private val kind: Int) {
    fun onResult(shown: Boolean) {
        (target as SplashLoader).listener?.markCourseCompleted()
    }
}
