package app.text

/**
 * String helpers: formatting, joining and building texts.
 */
object StringFormatter {
    /** Formats [format] with the first [count] of [args]; [data] and [key] name the call for errors. */
    @JvmStatic
    fun format(args: Array<*>, count: Int, format: String, data: String, key: String): String =
        String.format(format, *args.copyOf(count))

    @JvmStatic
    fun format(text: String?, suffix: String): String = text + suffix

    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun append(text: String, suffix: String): String = text + suffix

    /** A builder that holds [prefix], [value] and [suffix], for more to be appended. */
    @JvmStatic
    fun builderOf(value: Int, prefix: String, suffix: String): StringBuilder =
        StringBuilder(prefix).append(value).append(suffix)

    @JvmStatic
    fun newBuilder(value: Int, prefix: String, suffix: String): StringBuilder = builderOf(value, prefix, suffix)

    @JvmStatic
    fun build(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** The item [offset] places from the end of [list]: 1 is the last. */
    @JvmStatic
    fun getFromEnd(list: List<*>, offset: Int): Any? = list[list.size - offset]
}
