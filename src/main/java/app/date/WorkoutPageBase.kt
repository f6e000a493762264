/*
 * Adds no members of its own and inherits everything from WorkoutSource unchanged.
 */
package app.date

import source.WorkoutSource

class WorkoutPageBase : WorkoutSource()
