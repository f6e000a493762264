package rule

import app.click.ActionListRule
import com.google.gson.avo.ActionListVo

/** A day plays its exercises as the data lists them. */
class PlainRule : ActionListRule {
    override fun transform(actions: ArrayList<ActionListVo>): ArrayList<ActionListVo> = actions
}
