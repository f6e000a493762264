package app.tts

/** The TTS sheet's engine check under the name SwitchCallable 5 gives it. */
typealias TtsActionHandler = tts.TtsEngineChecker
