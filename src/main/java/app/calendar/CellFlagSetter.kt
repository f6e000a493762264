/*
 * Marks the cell's data as checked or unchecked and redraws the cell; a cell without data is left
 * untouched.
 */
package app.calendar

import android.content.Context

import prisatra.exercises.slim.face.yoga.view.MewCalendarCell

class CellFlagSetter(
    val cell: MewCalendarCell,
    val checked: Boolean
) : (Context) -> Any {
    override fun invoke(context: Context): Any {
        cell.data?.also {
            it.checked = checked
            cell.invalidate()
        }
        return Unit
    }
}
