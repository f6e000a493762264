package app.dialog

/** The dialog that ClickDispatcher2 13 dismisses. */
typealias ExerciseDialog = android.app.Dialog
