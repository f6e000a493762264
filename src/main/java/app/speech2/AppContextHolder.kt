/*
 * appContext is the application context that App records in app.utils.AppContextHolder.
 */
package app.speech2

import android.annotation.SuppressLint
import android.content.Context
import prisatra.exercises.slim.face.yoga.App

object AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    lateinit var ttsContext: App

    val appContext: Context
        get() = app.utils.AppContextHolder.appContext
}
