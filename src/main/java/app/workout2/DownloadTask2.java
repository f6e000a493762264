/*
 * Downloads a workout zip and extracts it, driven by messages on a dedicated HandlerThread. start
 * launches the worker thread, binds a WorkoutDownloadHandler to its looper and sends message 0.
 * startDownload fetches the zip through a DownloadedFile transfer whose listener posts message 4
 * or 5, while the storage listeners post 1, 2 and 3. unzip extracts the archive beside itself and
 * reports through DownloadTask. fail and succeed deliver the outcome on WorkoutCache.handler and
 * then call cleanup, which tears the task down and sets cancelled so later outcomes are dropped.
 */
package app.workout2;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import app.cache.WorkoutCache;
import app.callback.CompletionCallback;
import app.dispatch2.MultiDispatcher;
import app.download2.ProgressController;
import app.listener.DownloadedFile;
import app.speech2.TimeFormatter;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;
import app.workout.WorkoutUtils;

import com.google.firebase.storage.o_2;

import workout.ExerciseRepository;
import workout.ExerciseRepository.DownloadProgressListener;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DownloadTask2 extends BaseLoader {

    public WorkoutDownloadHandler handler;
    /**
     * start sets this to false and cleanup sets it to true; fail and succeed do nothing while it
     * is true.
     */
    public boolean cancelled;
    /**
     * Stored by startDownload and read by DownloadTransferListener to label its log events and
     * messages.
     */
    public long workoutId;
    public int workoutType;
    /**
     * Set by startDownload as the transfer target; the transfer listener sends it as the message
     * obj.
     */
    public File zipFile;
    public CompletionCallback completionCallback;
    public DownloadProgressListener listener;
    public com.google.firebase.storage.b_2 storageReference;
    /**
     * Must be set before start, which starts the thread and binds the handler to its looper.
     * cleanup quits the thread and clears this field.
     */
    public HandlerThread workerThread;
    public ProgressController progressReporter;
    public DownloadTransferListener transferListener;
    public DownloadedFile transfer;
    public Context context2;

    public static final class DownloadParams extends BaseLoader.BaseLoaderParams {
        public boolean reportErrors;
        public long id;
        public int attempt;

        @Override
        public final long getId() {
            return this.id;
        }
    }

    public DownloadTask2(Context context, BaseLoader.BaseLoaderParams baseLoaderParams) {
        super(context, baseLoaderParams);
    }

    @Override
    public final BaseLoader.BaseLoaderParams getParams() {
        return (DownloadParams) this.params;
    }

    @Override
    public final void start() {
        this.cancelled = false;
        HandlerThread handlerThread = this.workerThread;
        if (handlerThread != null) {
            handlerThread.start();
            if (this.workerThread != null) {
                this.handler = new WorkoutDownloadHandler(this, this.workerThread.getLooper());
            }
        }
        WorkoutDownloadHandler workoutDownloadHandler = this.handler;
        if (workoutDownloadHandler != null) {
            workoutDownloadHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Points the task at a workout id and type, resolves the remote zip URL and the local zip
     * file, and starts the transfer. The outcome arrives later through transferListener, not when
     * this method returns.
     */
    public final void startDownload(Context context, long id, int type) {
        DownloadParams task = (DownloadParams) this.params;
        try {
            ProgressController progressController = this.progressReporter;
            if (progressController != null) {
                progressController.startTicking();
            }
            this.workoutId = id;
            this.workoutType = type;
            String buildZipUrl = WorkoutUtils.buildZipUrl(context, id, type);
            ExerciseRepository.getInstance().getClass();
            ExerciseRepository.isReady();
            this.zipFile = AppDataHelper.Companion.getPetZipFile(context, id, type);
            String parent = this.zipFile.getParent();
            // The transfer builder takes the directory and the file name separately, so a zip file
            // with no parent fails at once with message 5, the same message a failed transfer
            // sends.
            if (parent == null || parent.isEmpty()) {
                TimeFormatter.INSTANCE.logAwsError(id, type, "Workout download failed: zip file parent path is error", task.reportErrors);
                if (this.handler != null) {
                    Message message = new Message();
                    message.what = 5;
                    message.obj = this.zipFile;
                    message.arg1 = type;
                    this.handler.sendMessage(message);
                    return;
                }
                return;
            }
            TimeFormatter.INSTANCE.reportSplitEvent("WorkoutDownload_aws_begin", "WorkoutDownload_aws_begin_s", "WorkoutDownload_aws_begin_m", task.id + "", task.reportErrors);
            WorkoutHelper.resetCache("remoteUrl = " + buildZipUrl + ",localPath = " + this.zipFile.getPath());
            DownloadedFile.Builder builder = new DownloadedFile.Builder(buildZipUrl, parent, this.zipFile.getName());
            builder.progressInterval = 100;
            builder.resumable = false;
            builder.retryCount = 1;
            this.transfer = builder.build();
            this.transfer.start(this.transferListener);
        } catch (Exception e) {
            e.printStackTrace();
            TimeFormatter.INSTANCE.logAwsError(id, type, "download:" + e.getMessage(), task.reportErrors);
            MultiDispatcher.getInstance().logException(e);
            fail("download:" + e.getMessage());
        }
    }

    /**
     * Reports failure unless already cancelled. The listener call and cleanup run later on
     * WorkoutCache.handler, not on the caller's thread.
     */
    public final void fail(final String error) {
        if (this.cancelled) {
            return;
        }
        WorkoutCache.handler.post(new Runnable() {
            @Override
            public final void run() {
                DownloadProgressListener listener = DownloadTask2.this.listener;
                if (listener != null) {
                    listener.onError(error);
                }
                cleanup();
            }
        });
    }

    /**
     * Works like fail but calls onSuccess. In both cases cleanup follows the listener call, so the
     * listener is cleared right after it hears the outcome.
     */
    public final void succeed() {
        if (this.cancelled) {
            return;
        }
        WorkoutCache.handler.post(new Runnable() {
            @Override
            public final void run() {
                DownloadProgressListener listener = DownloadTask2.this.listener;
                if (listener != null) {
                    listener.onSuccess();
                }
                cleanup();
            }
        });
    }

    /**
     * Cancels the transfer, quits the worker thread and passes the params id to
     * completionCallback. Setting cancelled first turns later fail and succeed calls into no-ops.
     * Exceptions from teardown are only printed, so the listener reference is still cleared.
     */
    public final void cleanup() {
        this.cancelled = true;
        synchronized (DownloadTask2.class) {
        }
        try {
            DownloadedFile downloadedFile = this.transfer;
            if (downloadedFile != null) {
                downloadedFile.cancel();
            }
            o_2 storageTask = this.storageReference;
            if (storageTask != null && !storageTask.o()) {
                this.storageReference.z(new int[]{256, 32}, true);
            }
            HandlerThread handlerThread = this.workerThread;
            if (handlerThread != null) {
                handlerThread.quit();
                this.workerThread = null;
            }
            CompletionCallback completionCallback = this.completionCallback;
            if (completionCallback != null) {
                completionCallback.onComplete(((DownloadParams) this.params).id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.listener = null;
    }

    /**
     * Extracts the zip file into its own parent directory. The task, context, file and the values
     * i and j are wrapped in a DownloadTask that receives the result.
     */
    public static void unzip(int i, long j, DownloadTask2 downloadTask2, Context context, File file) {
        downloadTask2.getClass();
        ExerciseRepository.getInstance().getClass();
        ExerciseRepository.isReady();
        String absolutePath = file.getAbsolutePath();
        String absolutePath2 = file.getParentFile().getAbsolutePath();
        unzip(absolutePath, absolutePath2, new DownloadTask(i, j, downloadTask2, context, file));
    }

    /**
     * Extracts every entry under targetDir, creating directories as needed, then marks progress
     * finished and calls onDownloadSuccess. Any exception, including a rejected entry path, stops
     * extraction and is logged and passed to fail with a "ZipThread error:" message. Files already
     * written stay on disk.
     */
    private static void unzip(String zipPath, String targetDir, DownloadTask downloadTask) {
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            try {
                byte[] buffer = new byte[8192];
                while (true) {
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    File file = new File(targetDir, nextEntry.getName());
                    // A directory entry needs its own path created; a file entry needs its parent
                    // created.
                    File parentFile = nextEntry.isDirectory() ? file : file.getParentFile();
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                    }
                    // Canonical paths resolve .. and symbolic links. An entry named ../x therefore
                    // resolves outside targetDir, fails this prefix test and stops extraction.
                    String canonicalPath = new File(targetDir).getCanonicalPath();
                    String entryPath = file.getCanonicalPath();
                    if (!entryPath.equals(canonicalPath) && !entryPath.startsWith(canonicalPath + File.separator)) {
                        throw new Exception("Found Zip Path Traversal Vulnerability with " + canonicalPath);
                    }
                    if (nextEntry.isDirectory()) {
                        continue;
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        while (true) {
                            // read returns -1 at the end of the current entry, not the end of the
                            // archive, so this loop copies exactly one file.
                            int read = zipInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                            fileOutputStream.flush();
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
            } finally {
                zipInputStream.close();
            }
            ProgressController progressController = downloadTask.callback.progressReporter;
            if (progressController != null) {
                // f is 1.0, so setProgress receives 1.0 * 20 + 100 - 20 = 100. finished and
                // inProgress are updated under the controller's lock in the same step.
                float f = 100 / 100.0F;
                synchronized (progressController) {
                    progressController.completed = true;
                    progressController.running = false;
                    if (!(f < 0.0F)) {
                        progressController.setProgress((int) (f * 20.0F + 100.0F - 20.0F));
                    }
                }
            }
            downloadTask.onDownloadSuccess();
        } catch (Exception e) {
            String s = "ZipThread error:" + e.getMessage();
            long downloadId = downloadTask.workoutId;
            TimeFormatter.INSTANCE.logZipError(downloadTask.index, downloadId, s);
            downloadTask.callback.fail(s);
        }
    }
}
