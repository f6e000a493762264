package app.tts

// The TTS sheet's steps (WelvaBexActivity.b_2) under the names the dispatchers give their fragments.
typealias WelvaBexStep1Fragment = stage.IdleFragment
typealias TtsWaitingFragment = stage.DownloadFragment
typealias TtsVoiceFragment = stage.InstallFragment
typealias TtsPromptFragment = stage.GuideFragment
typealias WelvaBexStep2WaitingFragment = stage.GuideFragment
typealias TtsSettingsFragment = stage.ReadyFragment
