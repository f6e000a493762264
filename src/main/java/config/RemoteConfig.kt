package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings: a value of Firebase Remote Config, or the given default where it has none. */
class RemoteConfig private constructor() {

    fun getString(key: String, defaultValue: String): String {
        val value = try {
            FirebaseRemoteConfig.getInstance().getString(key)
        } catch (e: IllegalStateException) {
            ""
        }
        return value.ifEmpty { defaultValue }
    }

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
