package app.date

import android.content.res.AssetManager
import android.os.Handler
import android.os.Looper
import player.LottiePlayer

/**
 * Reads an animation's JSON from the assets off the main thread, caches it under its file name
 * and hands it to the loader on the main thread.
 */
class AssetLoadTask(
    private val fileName: String,
    private val assets: AssetManager,
    private val loader: AnimationLoader
) : Runnable {
    override fun run() {
        val json = try {
            assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        LottiePlayer.cache[fileName] = json
        Handler(Looper.getMainLooper()).post { loader.applyCached(fileName, json) }
    }
}
