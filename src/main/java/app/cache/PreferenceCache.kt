package app.cache

/** Which of its texts each workout position showed last, kept while the app runs. */
class PreferenceCache private constructor() {
    @JvmField
    val indexMap = HashMap<Int, Int>()

    companion object {
        private val instance = PreferenceCache()

        @JvmStatic
        fun getInstance(): PreferenceCache = instance
    }
}
