/*
 * Serializable feedback-reason model that holds only a selected flag. Equality compares that flag
 * alone, so any two reasons with the same flag are equal.
 */
package app.feedback

import java.io.Serializable

internal class ReasonType : Serializable {
    var selected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReasonType) return false

        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "ReasonType(content=null, selected=$selected)"
    }
}
