package app.insight

// Kind 0 formats an InsightNewVo as a JSON member; any other kind takes Resources and answers false.
class InsightMapper(val kind: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (kind) {
        0 -> {
            val entry = value as InsightNewVo
            "\"${entry.id}\":${entry.state}"
        }
        else -> false
    }
}
