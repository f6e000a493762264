/*
 * Value holder for a plan id with pv and uv strings, compared, hashed and printed by all three
 * fields, any of which may be null.
 */
package app.workout.plan

class UserNum(
    val planId: String?,
    val pv: String?,
    val uv: String?,
) {
    override fun equals(any: Any?): Boolean {
        if (this === any) return true
        if (any !is UserNum) return false
        if (this.planId != any.planId) return false
        if (this.pv != any.pv) return false
        if (this.uv != any.uv) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // A null field contributes 0, so two instances with all-null fields hash equally.
        result = 31 * result + (this.planId?.hashCode() ?: 0)
        result = 31 * result + (this.pv?.hashCode() ?: 0)
        result = 31 * result + (this.uv?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        var s = "UserNum"
        s += "(planId=" + this.planId
        s += ", pv=" + this.pv
        s += ", uv=" + this.uv
        s += ")"
        return s
    }
}
