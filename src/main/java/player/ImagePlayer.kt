/*
 * Plays a frame sequence as an animation in an ImageView by decoding frames on one background
 * thread and showing them through a Handler. setFrames shows the first frame at once, then
 * setPaused(false) submits a FrameTask. Each task decodes the frame at frameIndex and posts it
 * after a delay. The handler shows that bitmap and submits the next task, so decoding and display
 * alternate in a loop. pendingTasks and each task's running flag let cancelTasks stop the loop.
 * After stop, the handler is null and the executor is shut down, so no further frames are
 * scheduled.
 */
package player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.decode.AoeUtils
import com.google.android.ui.widget.play.ActionPlayView
import com.google.gson.avo.ActionFrames
import app.exercise2.PlayerContext
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.io.BufferedInputStream

class ImagePlayer(context: PlayerContext) : PlayerBase(context) {

    /**
     * Bound to the constructing thread's looper, or the main looper if that thread has none. stop
     * sets it to null, so every later ?. call on it does nothing.
     */
    @JvmField var handler: PlayHandler? = PlayHandler(Looper.myLooper())
    @JvmField var frames = ActionFrames(emptyList())
    @JvmField var playing = false
    @JvmField var playView: ActionPlayView? = null
    /**
     * A single thread means frame decodes run one at a time, in the order they were submitted.
     */
    @JvmField val executor = Executors.newSingleThreadExecutor()
    /**
     * Maps each submitted task to its Future so cancelTasks can flag and interrupt it. A task
     * removes its own entry when it reaches the end of run.
     */
    @JvmField val pendingTasks = ConcurrentHashMap<FrameTask, Future<*>>()

    /**
     * Volatile because setFrames resets it on the caller's thread while FrameTask reads and
     * advances it on the executor thread.
     */
    @JvmField @Volatile var frameIndex = 0
    @JvmField var imageView: ImageView? = null

    /**
     * The watermark is added before the frame ImageView, so frames are drawn on top of it. A width
     * and height of -1 (MATCH_PARENT) make both views fill the play view.
     */
    override fun attachView(view: ActionPlayView) {
        playView = view
        if (view.getShow2DWatermark()) {
            val watermark = ImageView(context)
            watermark.setImageResource(R.drawable.player_watermark)
            playView?.addView(watermark)
            watermark.layoutParams.width = -1
            watermark.layoutParams.height = -1
        }
        imageView = ImageView(context)
        playView?.addView(imageView)
        imageView?.layoutParams?.width = -1
        imageView?.layoutParams?.height = -1
    }

    override fun pause() {
        setPaused(true)
    }

    override fun resume() {
        // Passing the current frames back through setFrames restarts playback from frame 0.
        // setFrames already calls setPaused(false), and the next line cancels and resubmits once
        // more.
        setFrames(frames)
        setPaused(false)
    }

    override fun isPlaying(): Boolean = playing

    override fun stop() {
        Log.v("ImagePlayer", "stop")
        playing = false
        setPaused(true)
        // The handler is cleared before the executor shuts down, so a queued frame cannot show or
        // submit another task.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        if (!executor.isShutdown) executor.shutdownNow()
        showBitmap(null)
        if (imageView?.parent != null) {
            try {
                (imageView?.parent as ViewGroup).removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        cancelTasks()
    }

    inner class PlayHandler(looper: Looper?) : Handler(looper ?: Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 0 is the only kind posted, and it carries a decoded bitmap. Showing it and
            // then submitting the next task keeps exactly one decode ahead of the display.
            if (msg.what == 0) {
                val bitmap = msg.obj as Bitmap
                showBitmap(bitmap)
                if (!executor.isShutdown) {
                    val task = FrameTask()
                    val future = executor.submit(task)
                    pendingTasks[task] = future
                }
            } else {
                super.handleMessage(msg)
            }
        }
    }

    fun cancelTasks() {
        for ((task, future) in pendingTasks) {
            // This uses the same lock FrameTask holds while posting. A task therefore either has
            // already posted its message, which setPaused then removes, or it sees false and
            // recycles its bitmap instead.
            synchronized(task.running) { task.running.set(false) }
            future.cancel(true)
        }
        pendingTasks.clear()
    }

    override fun setFrames(actionFrames: ActionFrames?) {
        var frameSet = actionFrames ?: return
        if (frameSet.getType() != 0) {
            // For a type other than 0, playback uses the entry under key 0 of
            // downloadedActionFramesMap. If that entry is missing, the call returns without
            // changing anything.
            frameSet = frameSet.downloadedActionFramesMap[0] as ActionFrames? ?: return
        }
        frames = frameSet
        frameIndex = 0
        try {
            // Frame 0 is decoded on the calling thread so it appears immediately. frameIndex is
            // then 1 even if the decode failed, so the first background task loads frame 1.
            var bitmap = loadBitmap(frames.getFrame(frameIndex).url)
            if (bitmap != null) {
                showBitmap(bitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        frameIndex++
        setPaused(false)
    }

    fun setPaused(paused: Boolean) {
        Log.v("ImagePlayer", "setPaused=$paused")
        // Both branches first cancel tasks and drop queued frame messages, so repeated calls never
        // leave two decode chains running.
        cancelTasks()
        handler?.removeMessages(0)
        if (!paused) {
            playing = true
            if (!executor.isShutdown) {
                val task = FrameTask()
                val future = executor.submit(task)
                pendingTasks[task] = future
            }
        } else {
            playing = false
        }
    }

    fun loadBitmap(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        var inputStream: InputStream? = null
        try {
            val isAsset = PlayerHelper.isAssetPath(path)
            inputStream = openStream(context, path, isAsset)
            // When the flag is on, non-asset files are read whole through AoeUtils.getDecodedBytes
            // and then decoded from the bytes. Asset paths are always decoded straight from a
            // buffered stream.
            if (!isAsset && PlayerHelper.isAssetFlagEnabled()) {
                val bytes: ByteArray = AoeUtils.getDecodedBytes(inputStream)
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            } else {
                bitmap = BitmapFactory.decodeStream(BufferedInputStream(inputStream))
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            closeStream(inputStream)
            val message = "image decode error -OOM-" + e::class.java + " " + e.message
            Log.e("ImagePlayer", "loadBitmap: $message")
            // The decode threw before assigning, so this returns null.
            return bitmap
        } catch (e: IOException) {
            e.printStackTrace()
            closeStream(inputStream)
            val message = "image decode error-IO-" + e::class.java + " " + e.message
            Log.e("ImagePlayer", "loadBitmap: $message")
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            bitmap = null
        } catch (e: Throwable) {
            closeStream(inputStream)
            Log.e("ImagePlayer", "loadBitmap: ")
            // Errors other than OOM are rethrown after the stream is closed.
            throw e
        }
        closeStream(inputStream)
        Log.e("ImagePlayer", "loadBitmap: ")
        return bitmap
    }

    private fun closeStream(stream: InputStream?) {
        if (stream != null) {
            try {
                stream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The current bitmap is detached from the view before it is recycled, so the view never draws
     * a recycled bitmap. Passing null just clears the view.
     */
    fun showBitmap(bitmap: Bitmap?) {
        var oldBitmap: Bitmap? = null
        if (imageView?.drawable != null) {
            val current = (imageView?.drawable as BitmapDrawable).bitmap
            if (current != null && !current.isRecycled) {
                oldBitmap = current
                imageView?.setImageBitmap(null)
            }
        }
        if (bitmap != null && !bitmap.isRecycled) {
            imageView?.setImageBitmap(bitmap)
        }
        if (oldBitmap != null && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
    }

    inner class FrameTask : Runnable {
        val running = AtomicBoolean(true)
        override fun run() {
            if (!running.get()) return
            // Wrapping to 0 past the last frame makes the sequence loop.
            if (frameIndex >= frames.size()) {
                frameIndex = 0
            }
            // With one frame nothing is scheduled, so the frame shown by setFrames stays on
            // screen.
            if (frames.size() > 1) {
                // A frame that fails to load posts no message, so no next task is submitted and
                // the loop ends.
                val bitmap = loadBitmap(frames.getFrame(frameIndex).url) ?: return
                synchronized(running) {
                    if (!running.get()) {
                        bitmap.recycle()
                        return
                    }
                    val msg = Message.obtain()
                    msg.what = 0
                    msg.obj = bitmap
                    handler?.removeMessages(0)
                    // Delay by the rate of the previously shown frame
                    val delay = frames.getFrame((if (frameIndex == 0) frames.size() else frameIndex) - 1).rate.toLong()
                    handler?.sendMessageDelayed(msg, delay)
                    // The index advances only after a message is posted, and still under the lock.
                    frameIndex++
                }
            }
            pendingTasks.remove(this)
        }
    }

    companion object {
        @JvmStatic
        fun openStream(context: Context, path: String, isAsset: Boolean): InputStream {
            return if (isAsset) {
                val assetStart = path.indexOf("file:///android_asset/") + 22
                val assetName = path.substring(assetStart)
                context.assets.open(assetName)
            } else {
                FileInputStream(path)
            }
        }
    }
}
