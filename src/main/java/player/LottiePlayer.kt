/*
 * Plays an action as a looping Lottie animation inside the play view. attachView adds an optional
 * watermark and a lazily created LottieAnimationView, then applies configureAnimation. It also
 * installs a LoadListener that hands each loaded path and content to the handler as a
 * TaskDispatcher2. setFrames stores the frames and posts a TaskRunner to the play view. Pause,
 * resume and isPlaying delegate to the animation view, and stop detaches its listeners and views.
 */
package player

import android.content.Context
import android.os.Handler
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.k0_2
import app.click.TaskDispatcher2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.decode.AoeUtils
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionFrames
import java.io.File
import app.runner.TaskRunner

open class LottiePlayer(context: Context) : PlayerBase(context) {

    @JvmField var currentPath: String? = null
    @JvmField var frames = ActionFrames(emptyList())
    /**
     * The no-argument Handler binds to the constructing thread's looper.
     */
    @JvmField val handler = Handler()
    @JvmField var listener: LoadListener? = null
    @JvmField var playView: ActionPlayView? = null
    /**
     * Lazy, so the animation view is created only on the first getAnimationView call.
     */
    @JvmField val animationHolder = lazy { LottieAnimationView(context) }

    open fun configureAnimation() {
        // A repeatCount of -1 loops the animation endlessly. This runs only after addView, which
        // assigns the layoutParams used below.
        getAnimationView().repeatCount = -1
        getAnimationView().layoutParams.width = -1
        getAnimationView().layoutParams.height = -1
    }

    final override fun attachView(view: ActionPlayView) {
        playView = view
        if (view.getShow2DWatermark()) {
            val watermark = ImageView(context)
            watermark.setImageResource(R.drawable.player_watermark)
            playView?.addView(watermark)
            watermark.layoutParams.width = -1
            watermark.layoutParams.height = -1
        }
        playView?.addView(getAnimationView())
        configureAnimation()
        listener = object : LoadListener {
            override fun onLoaded(path: String, content: String?) {
                // The callback does not process the content itself; it passes it to the handler's
                // thread.
                handler.post(TaskDispatcher2(content, path, this@LottiePlayer, 2))
            }
        }
    }

    final override fun pause() {
        if (getAnimationView().isAnimating) {
            getAnimationView().pauseAnimation()
        }
    }

    final override fun resume() {
        if (!getAnimationView().isAnimating) {
            getAnimationView().resumeAnimation()
        }
    }

    final override fun isPlaying(): Boolean = getAnimationView().isAnimating

    fun getAnimationView(): LottieAnimationView {
        return animationHolder.value
    }

    final override fun setFrames(actionFrames: ActionFrames?) {
        // Null frames are ignored and the previous ones kept. If no view is attached, nothing is
        // posted.
        frames = actionFrames ?: return
        playView?.post(TaskRunner(this, 10))
    }

    final override fun stop() {
        try {
            getAnimationView().removeAllLottieOnCompositionLoadedListener()
            getAnimationView().removeAllAnimatorListeners()
            getAnimationView().removeAllUpdateListeners()
            listener = null
            playView?.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readFileContent(path: String?): String {
        // Synchronized on the player, so reads never overlap. Returns "" for a null path, a failed
        // read, or a null result.
        synchronized(this) {
            if (path != null) {
                try {
                    return if (PlayerHelper.isAssetFlagEnabled()) {
                        AoeUtils.readFile(path)
                    } else {
                        k0_2.K(path) ?: ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }
    }

    /** Told when the animation file of a path has been read. */
    interface LoadListener {
        fun onLoaded(path: String, content: String?)
    }

    companion object {
        @JvmField val cache = LinkedHashMap<Any?, Any?>()

        @JvmStatic
        fun resolvePath(frames: ActionFrames): String {
            val path = frames.getCurrentPath()
            return if (path.endsWith(File.separator)) {
                frames.currentPath + frames.actionId
            } else {
                frames.currentPath
            }
        }
    }
}
