/*
 * Starts download tasks and forwards each transfer callback to a SpeedDownloadListener, using
 * DownloadStatus.start and DownloadStatus.finish so that the same download cannot run twice at
 * once. The dispatcher also owns a TaskStore of TaskRecord objects, and its flush call goes
 * straight to that store. A TaskRecord holds one task's state: its id, an atomic byte offset, the
 * total length and three nullable flags that restore fills from a DownloadInfo.
 */
package download;

import app.cause.EndCause;
import app.cause.RetryCause;

import handlers.ConnectionHandler;

import progress.DownloadInfo;

import app.listener.DownloadedFile;

import app.downloader.DownloadStatus;
import app.downloader.listener.SpeedDownloadListener;
import app.downloader.state.ConnectionInfo;
import app.transfer.TransferListener;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadDispatcher implements DownloadLifecycle {
  public ConnectionHandler connectionHandler;
  /**
   * The store is given this dispatcher as its back-reference when it is built.
   */
  public final TaskStore<TaskRecord> taskStore = new TaskStore<>(this);

  @Override
  public void flush() {
    // Flushing the store marks it started; after that, its findRecord creates records for unknown
    // task ids instead of returning null.
    this.taskStore.flush();
  }

  /**
   * Starts task and tells listener of each of its steps; while the same download runs, it ends at
   * once with SAME_TASK_BUSY.
   */
  public void enqueue(DownloadedFile task, SpeedDownloadListener listener) {
    if (!DownloadStatus.start(task)) {
      // No transfer has begun, so both the exception and the record are passed as null.
      listener.onTaskEnd(task, EndCause.SAME_TASK_BUSY, null, null);
      return;
    }
    task.start(new TransferListener() {
      @Override
      public void onTaskStart(DownloadedFile downloader, TaskRecord taskRecord) {
        listener.onBlockStart(downloader, taskRecord);
      }

      @Override
      public void onConnected(DownloadedFile downloader, long length) {
        listener.onConnected(downloader, new ConnectionInfo(length));
      }

      @Override
      public void onProgress(DownloadedFile downloader, long currentOffset, long totalLength) {
        listener.onProgress(downloader, currentOffset, totalLength);
      }

      // A retry fetches the file again from its first byte.
      @Override
      public void onRetry(DownloadedFile downloader, RetryCause cause) {
        listener.onBlockReset(downloader, 0);
      }

      @Override
      public void onTaskEnd(DownloadedFile downloader, EndCause endCause, IOException iOException, TaskRecord taskRecord) {
        // The busy mark is released before the listener is told, so a listener that enqueues the
        // same task again from onTaskEnd is not refused with SAME_TASK_BUSY.
        DownloadStatus.finish(downloader);
        listener.onTaskEnd(downloader, endCause, iOException, taskRecord);
      }
    });
  }

  /**
   * Per-task download state; the flags stay null until restore or other code sets them, and
   * restore only fills the flags that are still null.
   */
  public static final class TaskRecord implements TaskStore.Identifiable {
    public final int id;

    public final AtomicLong offset;

    public void restore(DownloadInfo info) {
      info.blocks.size();
      this.totalLength = info.getTotalLength();
      // The offset is set atomically because other threads may read it while the download runs.
      this.offset.set(info.getTotalOffset());
      if (this.canResume == null) {
        this.canResume = Boolean.FALSE;
      }
      if (this.supportsRangeGet == null) {
        // Range support is inferred from progress already made: a saved offset of 0 gives FALSE,
        // and an offset of 512 gives TRUE.
        this.supportsRangeGet = this.offset.get() <= 0 ? Boolean.FALSE : Boolean.TRUE;
      }
      if (this.chunked == null) {
        this.chunked = Boolean.TRUE;
      }
    }

    public long totalLength;

    public Boolean supportsRangeGet;

    /**
     * This flag is volatile, so a change is seen at once by threads that read it without a lock.
     */
    public volatile Boolean chunked;

    public Boolean canResume;

    public TaskRecord(int id) {
      AtomicLong atomicLong = new AtomicLong();
      this.offset = atomicLong;
      this.id = id;
    }
  }

  public interface DownloadListener {
    void onConnected(DownloadedFile task, RetryCause reason);

    void onProgress(DownloadedFile task, long offset, long total);

    void onTaskEnd(DownloadedFile task, TaskRecord record);

    void onErrorOccurred(DownloadedFile task, EndCause reason, IOException exception, TaskRecord record);

    void onRetry(DownloadedFile task, long offset);
  }
}
