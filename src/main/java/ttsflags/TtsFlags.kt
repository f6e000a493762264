package ttsflags

/**
 * Switches of the speech module: whether it logs and whether it runs in debug mode.
 */
object TtsFlags {
    @JvmField
    var showLog = false

    @JvmField
    var debug = false
}
