/*
 * Decides whether a url's download must pass an md5 check. While verifyAll is true every url does;
 * otherwise a url qualifies when it contains any entry of verifyUrls, and an empty set throws.
 */
package app.download

object UrlVerifier {
    val verifyUrls = LinkedHashSet<String>()

    val verifyAll = true

    var verifyTag = ""

    fun shouldVerify(url: String): Boolean {
        if (verifyAll) {
           return true
        } else {
            if (verifyUrls.isEmpty()) {
                throw RuntimeException("must setNeedVerifyUrls")
            }
            for (item in verifyUrls) {
                if (url.contains(item, false)) return true
            }
            return false
        }
    }
}
