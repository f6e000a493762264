package media

/**
 * One downloadable set of spoken audio: common sets lie in one folder per language, others
 * under their id, the language and an optional sub-path; male and female voices apart.
 */
class AudioItem(
    val id: Long,
    val isCommon: Boolean,
    val isMale: Boolean,
    val subPath: String? = null
)
