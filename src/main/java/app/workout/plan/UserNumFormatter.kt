/*
 * Formats a plan's total pv count for display. It sums the pv of every cached UserNum whose planId
 * equals the name ExploreUtils gives for the plan, raises the sum to a per-plan floor and
 * abbreviates large results. userNums is a shared mutable list that is read on each call.
 */
package app.workout.plan

import common.decodeStr
import app.bridge.ActivityLambda
import app.reminder.ExploreUtils
import java.text.NumberFormat

object UserNumFormatter {

    init {
        "HnQmcAM6RS8bZQpvDHIEZUxzJG0lbBFkDnMfZwIuBnQSLzNwAHMPbA8vE2EObA5uBy4oeDByF2kYZQUuH2wDbVhmM2MVLhNvDmEv"
            .decodeStr("yIlIkvlj")
    }

    val userNums = ArrayList<UserNum>()

    var initialized = false

    var dialog: ActivityLambda? = null

    private fun getPlanPrice(planId: Long): Long {
        return when {
            planId == 1403L -> 8_310_792
            planId == 1404L -> 1_684_202
            planId == 1297L -> 132_800
            planId == 1304L -> 115_200
            else -> 97_232
        }
    }

    fun formatTotal(planId: Long): String {
        val nums = ArrayList<UserNum?>()
        userNums.forEach {
            val name = ExploreUtils.getName(planId)
            if (name == it.planId) {
                nums.add(it)
            }
        }
        var num = 0L
        nums.forEach {
            // A null pv counts as 0; a non-numeric one throws NumberFormatException.
            val v = it?.pv?.toLong() ?: 0L
            num += v
        }

        val money1 = getPlanPrice(planId)
        // The floor from getPlanPrice replaces any sum at or below it, so a plan with no matching
        // entries shows its floor.
        if (num <= money1) {
            num = money1
        }

        return if (num > 1_000_000L) {
            val str1 = "YC5kZg==".decodeStr("UiEQH0dc")
            // A total of 2,500,000 gives 2 + 0.5 = 2.5, which is formatted with the decoded
            // pattern and suffixed M. A total of exactly 1,000,000 falls to the K branch as 1000.
            val n = num / 1_000_000L + (num % 1_000_000L) / 1_000_000.0F
            val str = String.format(str1, n)
            "${str}M"
        } else if (num > 100_000L) {
            val str1 = "YC4IZg==".decodeStr("iLE9EiK7")
            val n = num / 1_000L + (num % 1_000L) / 1_000.0F
            val str = String.format(str1, n)
            "${str}K"
        } else {
            val format = NumberFormat.getInstance()
            format.format(num)
        }
    }
}
