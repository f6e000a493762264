package explore

/** The folder that the explore pages' fonts are read from. */
class FontPathStore private constructor() {
    var fontDirPath: String = ""

    companion object {
        private val instance = FontPathStore()

        @JvmStatic
        fun getInstance(): FontPathStore = instance
    }
}
