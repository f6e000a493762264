package ttsguide

// The TTS sheet's steps under the names SwitchClickListener gives their fragments.
typealias TtsDialogFragment = stage.IdleFragment
typealias DownloadTtsFragment = stage.GuideFragment
typealias TtsSettingsFragment = stage.ReadyFragment
