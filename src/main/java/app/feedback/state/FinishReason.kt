package app.feedback.state

/** Why the feedback screen closed. */
enum class FinishReason { EXCEPTION, BACK_ON_KEY_DOWN, SEND }
