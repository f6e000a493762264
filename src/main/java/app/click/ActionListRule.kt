package app.click

import com.google.gson.avo.ActionListVo

/**
 * How a plan day's exercises, as the data lists them, become the list the day plays.
 */
interface ActionListRule {
    fun transform(actions: ArrayList<ActionListVo>): ArrayList<ActionListVo>
}
