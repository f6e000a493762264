package app.audio

/** A spoken tip whose recorded audio may lie in the audio data folder. */
class TipItem(@JvmField var kind: Int) {
    @JvmField
    var text: String = ""

    @JvmField
    var label: String = ""

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var extra: String? = null

    /** The version of the audio data that holds the file; 0 when it lies at the folder's top. */
    @JvmField
    var dataVersion: Int = 0

    /** A tip's audio is found by its text. */
    fun getKey(): String = text
}
