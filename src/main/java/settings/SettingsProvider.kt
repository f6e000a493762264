package settings

/** Provides settings; listeners are told of them. */
class SettingsProvider private constructor() {
    interface Listener
}
