/*
 * Supplies a per-install user id, computed once per process and kept in a private preferences
 * file. md5 turns a string into its lowercase 32-character hex digest.
 */
package app.utils

import android.content.Context
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object UserIdHolder {
    val USER_ID: Lazy<String> = lazy {
        runCatching {
            val prefs = AppContextHolder.getAppContext().getSharedPreferences("alpha.xml", Context.MODE_PRIVATE)
            var userId = prefs.getString("userId", "")
            // On first run the id is hashed from the stored install session value and saved with a
            // synchronous commit, so later processes read the same id.
            if (userId.isNullOrEmpty()) {
                val installSession = AppContextHolder.getAppContext().getSharedPreferences(
                    "signal_not_issue", Context.MODE_PRIVATE
                ).getString("installSession", "")
                userId = md5(installSession)
                prefs.edit().putString("userId", userId).commit()
            }
            userId
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault("")
    }

    var USER_ID_CACHE: String = ""

    fun getValue(): String = USER_ID.value


    fun md5(s: String?): String {
        if (s == null) return ""
        return try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray(), 0, s.toByteArray().size)
            val md5Bytes = digest.digest()
            val hexValue = StringBuffer(md5Bytes.size * 2)
            for (md5Byte in md5Bytes) {
                // Masking turns a signed byte such as -1 into 255, and the zero pad writes 10 as
                // "0a" so each byte is two characters.
                val intVal: Int = md5Byte.toInt() and 0xff
                if (intVal < 0x10) {
                    hexValue.append("0")
                }
                hexValue.append(Integer.toHexString(intVal))
            }
            hexValue.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

}
