/*
 * Where App leaves itself and its event callback for code that has no context of its own.
 */
package events

import android.content.Context
import prisatra.exercises.slim.face.yoga.App

object AppContext {
    @JvmField
    var callback: App.EventCallback? = null

    @JvmField
    var context: Context? = null
}
