/*
 * Gives app.anim.TouchTimingTracker a second name in this package.
 */
package touch

typealias TouchTimingTracker = app.anim.TouchTimingTracker
