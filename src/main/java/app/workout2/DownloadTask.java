/*
 * Finishes a successful workout download: it stops progress reporting, checks the workout data,
 * and if the check passes records index as the stored version of workoutId in two places before
 * calling the callback's succeed. Each failure instead ends in the callback's fail with a message,
 * and a failed data check also logs a zip error. WorkoutLoader later reads the recorded version
 * from WorkoutVersionStore's local versions to choose the folder it loads from.
 */
package app.workout2;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import workout.ExerciseRepository;
import app.servicedata.WorkoutVersionStore;
import app.speech2.TimeFormatter;
import app.download2.ProgressController;
import app.download2.WorkoutPrefs;
import app.util.AppDataHelper;

public final class DownloadTask {
    public final int index;
    public final long workoutId;
    public final Context context;
    public final File file;
    public final DownloadTask2 callback;

    public DownloadTask(int index, long workoutId, DownloadTask2 callback, Context context, File file) {
        this.callback = callback;
        this.context = context;
        this.file = file;
        this.workoutId = workoutId;
        this.index = index;
    }

    /**
     * Progress reporting stops before any check, so it also stops on the failure paths.
     */
    public final void onDownloadSuccess() {
        ProgressController watcher = this.callback.progressReporter;
        if (watcher != null) {
            watcher.stop();
        }
        if (this.context == null) {
            this.callback.fail("context is null");
            return;
        }
        // The file is deleted before the completeness check, so it is gone on the failure path
        // below as well.
        this.file.delete();
        ExerciseRepository repository = ExerciseRepository.getInstance();
        // The extra-item lookup uses the id from the callback's DownloadParams, not workoutId; a
        // null extras list counts as not contained.
        long id = ((DownloadTask2.DownloadParams) this.callback.params).id;
        repository.getClass();
        boolean contains = false;
        List<Long> list = ExerciseRepository.getSettings().getExtraItems();
        if (list != null && list.contains(id)) {
            contains = true;
        }
        // A failed check returns before any version is written, so a later load still sees the
        // previous stored version or none.
        if (!AppDataHelper.Companion.checkWorkoutDataComplete(this.context, this.workoutId, this.index, contains)) {
            TimeFormatter.INSTANCE.logZipError(this.index, this.workoutId, "download success,but file is error");
            this.callback.fail("download success,but file is error");
            return;
        }
        // Remember the version that is now stored on the device
        ConcurrentHashMap<Long, Integer> versions = new ConcurrentHashMap<>();
        versions.put(this.workoutId, this.index);
        // The local version map is read, updated and saved under the WorkoutVersionStore class
        // lock, the same lock WorkoutLoader holds while parsing workout files, so two downloads
        // finishing together here don't lose each other's entry.
        synchronized (WorkoutVersionStore.class) {
            if (this.context != null) {
                Map<Long, Integer> localVersions = WorkoutVersionStore.getLocalVersions(this.context);
                for (Long key : versions.keySet()) {
                    Integer version = versions.get(key);
                    localVersions.put(key, version);
                }
                WorkoutVersionStore.saveLocalVersions(this.context, localVersions);
            }
        }
        // Also record it in the JSON update config
        synchronized (WorkoutVersionStore.class) {
            String config;
            synchronized (WorkoutPrefs.class) {
                // Falls back to "{}" when nothing is stored; both the read and the later write of
                // this pref are wrapped in the WorkoutPrefs class lock.
                config = WorkoutPrefs.getString6(this.context, WorkoutPrefs.applySuffix("service_workout_update_config"), "{}");
            }
            JSONObject object;
            try {
                object = new JSONObject(config);
            } catch (JSONException e) {
                e.printStackTrace();
                // Config that fails to parse is dropped and replaced by a fresh object, so its
                // earlier entries are lost on the next save.
                object = null;
            }
            try {
                if (object == null) {
                    object = new JSONObject();
                }
                // Key and value are both stored as strings; for workoutId 42 and index 3 the entry
                // is "42":"3", replacing any older value for 42.
                object.put("" + this.workoutId, "" + this.index);
                String updated = object.toString();
                synchronized (WorkoutPrefs.class) {
                    WorkoutPrefs.putString6(this.context, WorkoutPrefs.applySuffix("service_workout_update_config"), updated);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The event label joins id and version, e.g. 42_3.
        TimeFormatter.INSTANCE.reportEvent("WorkoutDownload_zip_success", this.workoutId + "_" + this.index, false);
        this.callback.succeed();
    }
}
