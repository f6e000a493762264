/*
 * One banner entry: a workout name and the drawable resource shown with it.
 */
package app.reminder.dialog

data class UpdateItem(
    val name: String,
    val resId: Int
)
