package app.shared

/** State that the workout helper shares with the app; the helper only holds it. */
class SharedState
