package app.reminder.dialog

/** The reminder dialog, under the name its ad-test click listeners use (as DialogFactory.DialogBuilder is ReminderDialog.Factory). */
typealias DialogFactory = ReminderDialog
