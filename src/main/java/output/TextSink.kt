package output

/** Takes lines of text. */
fun interface TextSink {
    fun write(text: String)
}
