package providers

import exercise.ExerciseProvider
import speech.SpeechProvider

/** The app-wide speech and exercise providers, set once by the Application. */
object Providers {
    @JvmField
    var speechProvider: SpeechProvider? = null

    @JvmField
    var exerciseProvider: ExerciseProvider? = null
}
