/*
 * Callback contract with three no-argument methods: confirm, cancel and dismiss.
 */
package app.reminder.dialog

interface ReminderDialogCallback {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
