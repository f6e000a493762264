package app.workout

/** The code's hidden strings stay as they are given: no decoder is written for them. */
fun String.asStringDecoded(key: String): String = this
