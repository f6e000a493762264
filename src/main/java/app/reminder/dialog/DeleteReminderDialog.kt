package app.reminder.dialog

import android.app.Dialog
import android.content.Context
import app.telemetry.MultiHandler
import prisatra.exercises.slim.face.yoga.reminder.ReminderItem

/** Asks before [reminderItem] is deleted; [hostHolder] holds the reminder screen that the delete button updates. */
class DeleteReminderDialog(context: Context, val reminderItem: ReminderItem, val hostHolder: MultiHandler) : Dialog(context)
