package ttsserver

/**
 * Where the speech module fetches voice data from and where it sends its feedback.
 */
object TtsServer {
    @JvmField
    val hosts: MutableSet<String> = LinkedHashSet()

    @JvmField
    var feedbackUrl = ""
}
