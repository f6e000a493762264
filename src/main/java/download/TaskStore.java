/*
 * Keeps TaskRecord objects by task id. The first record created goes into a volatile single slot
 * and later ones go into a SparseArray. findRecord checks the slot, then the array. It creates a
 * missing record through createRecord only once flush has set started.
 */
package download;

import android.util.SparseArray;

import progress.DownloadInfo;
import app.listener.DownloadedFile;

public final class TaskStore<T extends TaskStore.Identifiable> implements DownloadLifecycle {
  public volatile DownloadDispatcher.TaskRecord cachedInfo;
  public final SparseArray<T> refs = new SparseArray<>();
  public Boolean started;

  public final DownloadDispatcher dispatcher;

  public TaskStore(DownloadDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  public DownloadDispatcher.TaskRecord createRecord(DownloadedFile task, DownloadInfo info) {
    DownloadDispatcher dispatcher = this.dispatcher;
    int id = task.id;
    dispatcher.getClass();
    DownloadDispatcher.TaskRecord taskRecord = new DownloadDispatcher.TaskRecord(id);
    // Choosing between slot and array and applying restore happen under one lock, so two creators
    // cannot both claim the empty slot.
    synchronized (this) {
      if (this.cachedInfo == null) {
        this.cachedInfo = taskRecord;
      } else {
        ((SparseArray) this.refs).put(task.id, taskRecord);
      }
      if (info != null) {
        taskRecord.restore(info);
      }
    }
    return taskRecord;
  }

  public T findRecord(DownloadedFile task, DownloadInfo info) {
    int id = task.id;
    Identifiable record = null;
    synchronized (this) {
      if (this.cachedInfo != null) {
        int cachedId = this.cachedInfo.id;
        if (cachedId == id) {
          record = this.cachedInfo;
        }
      }
    }
    if (record == null) {
      // The array is consulted when the slot is empty or holds a different id.
      record = this.refs.get(id);
    }
    if (record == null) {
      Boolean started = this.started;
      // Before any flush, an unknown id such as 7 yields null; after flush, a record for 7 is
      // created, stored and returned.
      if (started != null && started.booleanValue()) {
        return (T) createRecord(task, info);
      }
    }
    return (T) record;
  }

  @Override
  public void flush() {
    // started stays null until the first flush; later flushes leave it TRUE, and no shown code
    // resets it.
    if (this.started == null) {
      this.started = Boolean.TRUE;
    }
  }

  public interface Identifiable {
  }
}
