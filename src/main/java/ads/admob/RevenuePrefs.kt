/*
 * Holds a lazily created SharedPreferences file and editor that AdRevenueReporter also uses,
 * reading the same file and key that saveRevenueCache writes.
 */
package ads.admob

import android.content.Context
import android.content.SharedPreferences

object RevenuePrefs {
        var prefs: SharedPreferences? = null
        var editor: SharedPreferences.Editor? = null

        /**
         * Creates prefs and editor on first use and reuses that one editor afterwards; apply
         * writes asynchronously and replaces any earlier cached value.
         */
        fun saveRevenueCache(context: Context, value: Float) {
            var editor: SharedPreferences.Editor?
            if (this.editor == null) {
                if (this.prefs == null) {
                    this.prefs = context.getSharedPreferences("sp_tai_chi", 0)
                }
                this.editor = this.prefs!!.edit()
            }
            editor = this.editor
            editor!!.putFloat("taichiTroasCache", value)
            editor!!.apply()
        }
    }
