/*
 * Pairs an insight id with an integer state; equality and hashing use both fields, so entries with
 * equal id and state collapse in hashed sets and maps.
 */
package app.insight

class InsightNewVo(
    val id: String,
    val state: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsightNewVo) return false

        if (id != other.id) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "InsightNewVo(id=$id, state=$state)"
    }
}
