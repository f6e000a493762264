/*
 * Gives log text builders that already hold two values, and key strings. The start, create,
 * builderOf and join methods all give the same result.
 */
package app.log

/**
 * 拼接日志文字
 * start(a, b)等返回以a、b开头的StringBuilder，后面可以继续append
 */
object LogMessageBuilder {

    /**
     * Each value goes through StringBuilder.append, so a null shows as "null".
     */
    @JvmStatic
    fun start(first: Any?, second: Any?): StringBuilder = StringBuilder().append(first).append(second)

    @JvmStatic
    fun create(first: Any?, second: Any?): StringBuilder = start(first, second)

    @JvmStatic
    fun builderOf(first: Any?, second: Any?): StringBuilder = start(first, second)

    @JvmStatic
    fun join(first: Any?, second: Any?): StringBuilder = start(first, second)

    // prefix在前：buildKey(12, "key_") = "key_12"
    @JvmStatic
    fun buildKey(id: Any?, prefix: String): String = prefix + id
}
