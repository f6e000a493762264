package app.feedback.state

/** Whether the feedback can be sent: VISIBLE with a photo or enough text, else VISIBLE_NOCLICK. */
enum class SubmitState { VISIBLE, VISIBLE_NOCLICK }
