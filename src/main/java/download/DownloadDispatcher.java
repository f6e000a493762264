package download;

import app.cause.EndCause;
import app.cause.RetryCause;

import handlers.ConnectionHandler;

import progress.DownloadInfo;

import app.listener.DownloadedFile;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadDispatcher implements DownloadLifecycle {
  public ConnectionHandler connectionHandler;
  public final TaskStore<TaskRecord> taskStore = new TaskStore<>(this);

  @Override
  public void flush() {
    this.taskStore.flush();
  }

  public static final class TaskRecord implements TaskStore.Identifiable {
    public final int id;

    public final AtomicLong offset;

    /**
     * The totals always come from info. Each flag is set only while it is still null, so values
     * set earlier are kept.
     */
    public void restore(DownloadInfo info) {
      info.blocks.size();
      this.totalLength = info.getTotalLength();
      this.offset.set(info.getTotalOffset());
      if (this.canResume == null) {
        this.canResume = Boolean.FALSE;
      }
      if (this.supportsRangeGet == null) {
        // Range support is assumed only when some bytes are already stored; an offset of 0 or less
        // gives FALSE.
        this.supportsRangeGet = this.offset.get() <= 0 ? Boolean.FALSE : Boolean.TRUE;
      }
      if (this.chunked == null) {
        this.chunked = Boolean.TRUE;
      }
    }

    public long totalLength;

    public Boolean supportsRangeGet;

    public volatile Boolean chunked;

    public Boolean canResume;

    /**
     * The offset starts at 0 and the Boolean flags start as null, meaning not yet known.
     */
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
