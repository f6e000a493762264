package app.reminder.dialog

/**
 * Holds a single SettingsViewModel reference, set at construction.
 */
class HostHolder(val host: SettingsViewModel)
