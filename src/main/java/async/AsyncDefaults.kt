/*
 * The handler that background tasks report their failures to when they are given no other.
 */
package async

object AsyncDefaults {
    @JvmField
    val exceptionHandler = Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() }
}
