/*
 * Plays a sequence of action frames in an ImageView, following the host's pause, resume and
 * destroy lifecycle events. Each FrameTask decodes one frame on the executor and posts the bitmap
 * to the MessageHandler with a delay. Handling that message shows the bitmap and only then submits
 * the next FrameTask, so loading and display alternate. setPaused cancels pending messages and
 * tasks before optionally restarting the chain from frameIndex. destroy tears down the handler,
 * executor, context and view, and the background tasks check these before each step.
 */
package com.google.android.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.avo.ActionFrames;

import androidx.core.content.ContextCompat;
import workout.ExerciseRepository;
import java.io.BufferedInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 动作帧播放器, 需要生命周期管理
 * 帧在后台线程加载, 加载完成后转UI线程显示, 再开始加载下一帧
 * 动作为非动画时, 不加载后续帧
 */
public class ActionPlayer implements LifecycleObserver {

	/**
	 * Set to null by destroy, after which loadBitmap skips decoding and returns null.
	 */
	public volatile FragmentActivity mContext;
	public ImageView imageView;
	public ActionFrames frames;

	public MessageHandler handler;
	public ExecutorService executor;
	/**
	 * Maps each submitted task to its Future so cancelTasks can both flag and interrupt it; a
	 * finished task removes itself.
	 */
	public ConcurrentHashMap<FrameTask, Future<?>> tasks;//正在等待或执行的帧任务
	/**
	 * Written on executor threads and reset by showFirstFrame on the caller's thread, hence
	 * volatile.
	 */
	public volatile int frameIndex;
	public String label;
	public boolean isRunning = false;

	public final class FrameTask implements Runnable
	{
		/**
		 * 背景是否执行操作
		 */
		public final AtomicBoolean running;


		public FrameTask() {
			running = new AtomicBoolean(true);
		}

		@Override
		public final void run() {
			// A task flagged by cancelTasks before it starts does nothing at all.
			if (running.get()) {
				// Wraps to the first frame, e.g. with 4 frames an index of 4 becomes 0.
				if (frameIndex >= frames.size()) {
					frameIndex = 0;
				}
				// For a non-animated action nothing is loaded or posted, so the chain ends here.
				if (frames.isAnimation()) {
					if (handler != null) {
						Bitmap imgBitmap = loadBitmap(frames.getFrame(frameIndex).getUrl());
						// Checked again after the slow decode so a task cancelled meanwhile does
						// not post a stale frame.
						if (!running.get()) {
							return;
						}
						Message message = Message.obtain();
						message.what = 0;
						message.obj = imgBitmap;
						// Drops any earlier frame still waiting, so only the newest bitmap is
						// queued.
						handler.removeMessages(0);
						// The delay is the rate of the frame shown before this one: with 4 frames,
						// index 2 waits frame 1's rate and index 0 waits frame 3's rate.
						handler.sendMessageDelayed(message, frames.getFrame((frameIndex == 0 ? frames.size() : frameIndex) - 1).getRate());
						frameIndex++;
					}
				}
				tasks.remove(this);
			}
		}

	}

	/**
	 * 停止并取消所有未完成的帧任务
	 */
	public final void cancelTasks()
	{
		// The flag is set before cancel(true) so a task that ignores the interrupt still stops at
		// its next check.
		if (tasks != null)
		{
			Iterator<Map.Entry<FrameTask, Future<?>>> iterator = tasks.entrySet().iterator();
			while (iterator.hasNext())
			{
				Map.Entry<FrameTask, Future<?>> task = iterator.next();
				task.getKey().running.set(false);
				task.getValue().cancel(true);
			}
			tasks.clear();
		}
	}

	public final Bitmap loadBitmap(String url) {
		Bitmap bitmap = null;
		InputStream is = null;
		try {
			// Any failure is caught and logged, so callers get null rather than an exception.
			if(mContext != null){//销毁后 mContext 为 null, 不再加载
				// Every occurrence of the marker is removed. The file is looked up under external
				// storage when write permission is granted and the file exists there, otherwise
				// under the cache directory.
				if (url.contains(".ext")){
					url = url.replace(".ext", "");
					File file = null;
					if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						file = new File(getExternalPath() + "/data/" + url);
						if (!file.exists()) {
							file = new File(getCachePath(mContext) + "/data/" + url);
						}
					} else {
						file = new File(getCachePath(mContext) + "/data/" + url);
					}
					is = new FileInputStream(file);
					bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
				} else {
					// URLs without the marker are opened through the repository.
					ExerciseRepository repository = ExerciseRepository.getInstance();
					is = ExerciseRepository.openInputStream(mContext, url);
					bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
				}
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			e.getClass().toString();
			e.getMessage();
		} catch (IOException e) {
			e.printStackTrace();
			e.getClass().toString();
			e.getMessage();
		} catch (Exception e) {
			e.getClass().toString();
			e.getMessage();
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 加载第一帧
	 */
	public final void showFirstFrame() {
		// Decodes frame 0 on the caller's thread, then advances the index so the first FrameTask
		// loads frame 1.
		frameIndex = 0;
		try {
			setFrameBitmap(loadBitmap(frames.getFrame(frameIndex).getUrl()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		frameIndex++;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void pause() {
		setPaused(true);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void resume() {
		setPaused(false);
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void destroy() {
		Log.v("ActionPlayer", "stop");
		// Pausing first clears messages and tasks. The handler is then nulled so a task still
		// running cannot post, and the context is nulled so loads stop.
		isRunning = false;
		setPaused(true);
		if (handler != null)
		{
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (executor != null && !executor.isShutdown())
		{
			executor.shutdownNow();
			executor = null;
		}

		synchronized (ActionPlayer.this){
			mContext = null;
		}
		Log.d("ActionPlayer", "mContext = null");
		// Recycles the bitmap currently shown.
		setFrameBitmap(null);

		if (imageView!= null && imageView.getParent() != null){
			// Removes every child of the view's parent, not only this view.
			try {
				((ViewGroup)imageView.getParent()).removeAllViews();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		imageView = null;

		cancelTasks();
	}

	/**
	 * The old bitmap is detached from the view before it is recycled, so the view never holds a
	 * recycled bitmap.
	 */
	public final void setFrameBitmap(Bitmap current) {
		if (imageView == null) {
			return;
		}
		Bitmap previous = null;
		if (imageView.getDrawable() != null &&
				((BitmapDrawable)imageView.getDrawable()).getBitmap() != null &&
				!((BitmapDrawable)imageView.getDrawable()).getBitmap().isRecycled()) {
			previous = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
			imageView.setImageBitmap(null);
		}

		if (current != null && !current.isRecycled()) {
			imageView.setImageBitmap(current);
		}
		if (previous != null && !previous.isRecycled()) {
			previous.recycle();
		}
	}

	public final class MessageHandler extends Handler
	{


		public MessageHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			Log.d("--handler--", "--message--" + label);
			// The next load starts only after this frame is displayed, and only while the executor
			// is alive.
			if (msg.what == HANDLE_MESSAGE_NEXT_STEP) {
				ActionPlayer.this.setFrameBitmap((Bitmap)msg.obj);
				if (executor != null && !executor.isShutdown()) {
					//开下一个
					ActionPlayer.FrameTask color = new ActionPlayer.FrameTask();
					Future<?> future = executor.submit(color);
					tasks.put(color, future);
				}
			} else {
				super.handleMessage(msg);
			}
		}
	}

	/**
	 * Both pausing and resuming clear pending frames. Resuming restarts from the current
	 * frameIndex rather than from frame 0.
	 */
	public final void setPaused(boolean paused) {

		Log.v("ActionPlayer", "setPaused=" + paused);

		if (handler != null) {
			handler.removeMessages(HANDLE_MESSAGE_NEXT_STEP);
		}

		cancelTasks();

		if (!paused) {
			isRunning = true;
			if (executor != null && !executor.isShutdown()) {
				ActionPlayer.FrameTask color = new ActionPlayer.FrameTask();
				Future<?> future = executor.submit(color);
				tasks.put(color, future);
			}
		} else {
			isRunning = false;
		}
	}

	/**
	 * Matches the literal 0 that FrameTask uses as the message code.
	 */
	private static final int HANDLE_MESSAGE_NEXT_STEP = 0;

	public static String getCachePath(FragmentActivity context) {
		File file = new File(context.getCacheDir().getAbsolutePath() + "/LoseWeight/");
		return file.getAbsolutePath();
	}

	public static String getExternalPath() {
		try {
			File file = new File(Environment.getExternalStorageDirectory() + "/LoseWeight/");
			return file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// Returns an empty string if the storage path cannot be built.
			return "";
		}
	}
}
