/*
 * Reads text for a path on whichever thread invokes it, caches any result, and reports it to an
 * ActionPreviewCallback. Paths containing the android_asset URL prefix are read through the
 * AssetManager and all others through k0_2.K. Both reads lock on the shared
 * LottieViewHelper.helper object.
 */
package app.date

import android.content.res.AssetManager
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.k0_2
import player.LottiePlayer

class AssetTextLoader(
    val path: String,
    val assets: AssetManager,
    val callback: ActionPreviewCallback
) : () -> Unit {

    override fun invoke() {

        var content: String? = null

        // An empty path also takes this branch, because indexOf is then negative.
        if (TextUtils.isEmpty(path) || path.indexOf("file:///android_asset/") < 0) {
            synchronized(LottieViewHelper.helper) {
                try {
                    content = k0_2.K(path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    content = null
                }
            }
        } else {
            val parsedPath = path.substring(path.indexOf("file:///android_asset/") + "file:///android_asset/".length)
            synchronized(LottieViewHelper.helper) {
                try {
                    content = k0_2.t(assets, parsedPath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    content = null
                }
            }
        }

        // Only a non-null result is cached, keyed by the full unparsed path, and a cache failure
        // is printed without stopping the callback.
        content?.let {
            try {
                LottiePlayer.cache.put(path, it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs even when loading failed, with null content.
        callback.onAssetLoaded(path, content)
    }
}
