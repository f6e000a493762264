/*
 * ttsContext must be assigned before appContext is read, or lateinit access throws.
 */
package app.speech2

import android.annotation.SuppressLint
import android.content.Context
import prisatra.exercises.slim.face.yoga.App

object AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    lateinit var ttsContext: App

    val appContext: Context
        get() = ttsContext
}
