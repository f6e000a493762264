/*
 * Defines the operations every player implements: attach a view, set frames, pause, resume, stop
 * and report whether it is playing. It also holds process-wide switches in its companion and the
 * path check helpers in PlayerHelper.
 */
package player

import android.content.Context
import android.text.TextUtils
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionFrames

abstract class PlayerBase(val context: Context) {
    companion object {
        // When set, non-asset frame files are read through AoeUtils decoding
        @JvmField var assetFlagEnabled = true
        @JvmField var defaultEnabled = true
    }

    abstract fun attachView(view: ActionPlayView)
    abstract fun pause()
    abstract fun resume()
    abstract fun stop()
    abstract fun isPlaying(): Boolean
    abstract fun setFrames(frames: ActionFrames?)

    object PlayerHelper {
        @JvmStatic
        fun isAssetFlagEnabled(): Boolean = assetFlagEnabled

        @JvmStatic
        fun isAssetPath(path: String?): Boolean {
            // True when the path is non-empty and contains the asset prefix anywhere, not only at
            // its start.
            return !TextUtils.isEmpty(path) && path!!.indexOf("file:///android_asset/") >= 0
        }
    }
}
