package tts

/** The TTS sheet's step that waits for the engine's install, under ClickDispatcher3's name. */
typealias TtsWaitFragment = stage.DownloadFragment
