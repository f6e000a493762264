package rule

import app.click.ActionListRule
import com.google.gson.avo.ActionListVo

/** A day plays the first [value] of its listed exercises (rule type 1). */
class ValueRule : ActionListRule {
    @JvmField
    var value: Int = 0

    override fun transform(actions: ArrayList<ActionListVo>): ArrayList<ActionListVo> =
        ArrayList(actions.take(value))
}
