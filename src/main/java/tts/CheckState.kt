package tts

/** The steps of checking the text-to-speech engine, in order. */
enum class CheckState {
    CHECK_ENGINE_EXIST,
    CHECK_DATA,
    ALLOW_USAGE
}
