/*
 * Loads the text behind a path for a LottiePlayer when taskType is 3; any other taskType does
 * nothing. Paths that are empty or lack the asset URL prefix go to the player's readFileContent,
 * and the rest are read through the AssetManager passed as context. The result is stored in
 * currentPath, cached under the original path when non-null, and reported to the listener.
 */
package app.click

import android.content.res.AssetManager
import androidx.datastore.preferences.protobuf.k0_2
import app.utils.StringExtensions
import player.LottiePlayer
import player.PlayerBase

/**
 * All three Any? parameters are cast without checks inside run, so a mismatched type throws
 * ClassCastException when the task runs, not at construction.
 */
class MultiTaskRunnable(val thises: Any?, val task: Any?, val context: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            3 -> {
                thises as LottiePlayer
                val selectedFilePath = task as String
                var selectedFileContent: String?
                if (selectedFilePath.isNullOrEmpty() || StringExtensions.indexOf(selectedFilePath, "file:///android_asset/", 0, false, 6) < 0) {
                    selectedFileContent = thises.readFileContent(selectedFilePath)
                } else {
                    // Strip everything up to and including the asset URL prefix (22 chars)
                    val realPath = selectedFilePath.substring(StringExtensions.indexOf(selectedFilePath, "file:///android_asset/", 0, false, 6) + 22)
                    val assets = context as AssetManager?
                    selectedFileContent = synchronized(thises) {
                        try {
                            // The flag decides which of the two calls receives the asset manager
                            // and relative path.
                            if (PlayerBase.PlayerHelper.isAssetFlagEnabled()) {
                                k0_2.u(assets, realPath)
                            } else {
                                k0_2.t(assets, realPath)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                // This is assigned even when null, so content from an earlier load is overwritten.
                thises.currentPath = selectedFileContent

                // Null content, including that from a failed asset read, is never cached.
                if (selectedFileContent != null) {
                    try {
                        // The key is the full original path, prefix included; a failing put is
                        // only printed.
                        LottiePlayer.cache.put(selectedFilePath, selectedFileContent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (null != thises.listener)
                    thises.listener!!.onLoaded(selectedFilePath, thises.currentPath)
            }
        }
    }
}
