/*
 * Loads one day of a workout into a WorkoutVo on a background thread. start launches a
 * HandlerThread and sends message 0; LoadHandler then calls loadWorkout on that thread, which
 * either returns a result or posts a LoadFailedRunnable, and a non-null result is posted as a
 * LoadSuccessRunnable to WorkoutVersionStore.mainHandler. Both runnables call the caller-set
 * callback, quit loadThread and notify completeListener. loadWorkout tries, in order, an action
 * list given in the params, a workout bundled in NativeWorkoutStore, then downloaded files at the
 * version stored in WorkoutVersionStore, and may start a download of a newer remote version.
 */
package app.workout2;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.datastore.preferences.protobuf.k0_2;

import com.google.gson.avo.ActionListVo;
import com.google.gson.avo.DayVo;
import com.google.gson.avo.WorkoutVo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.download.WorkoutDownloadManager;
import app.exercise.data.ExerciseCatalog;
import app.loader.LoaderManager;
import exercise.ExerciseTip;
import exercise.ExerciseVo;
import exercise.SpeedOption;
import workout.ExerciseRepository;
import app.servicedata.NativeWorkoutStore;
import app.servicedata.WorkoutVersionStore;
import app.speech2.TimeFormatter;
import app.download2.NetworkUtils;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;

public final class WorkoutLoader extends BaseLoader {

    /**
     * Told the workout id after each delivered result, success or failure.
     */
    public final LoaderManager.OnLoadFinishedListener completeListener;
    /**
     * Created in the constructor and set to null by whichever result runnable runs.
     */
    public HandlerThread loadThread;
    public LoadHandler handler;
    /**
     * Set by the caller before start; the result runnables read it on the main thread and clear it
     * after delivering.
     */
    public ExerciseRepository.WorkoutLoadListener callback;

    public WorkoutLoader(Context context, LoadParams params, LoaderManager.OnLoadFinishedListener completeListener) {
        super(context, params);
        this.completeListener = completeListener;
        // The thread name carries the workout id, e.g. load_thread:42.
        this.loadThread = new HandlerThread("load_thread:" + params.workoutId);
    }

    @Override
    public final BaseLoaderParams getParams() {
        return (LoadParams) params;
    }

    /**
     * HandlerThread.getLooper blocks until the started thread's looper is ready, so the handler
     * can be built straight after start; after a result has been delivered loadThread is null and
     * no new thread is started.
     */
    @Override
    public final void start() {
        HandlerThread handlerThread = loadThread;
        if (handlerThread != null) {
            handlerThread.start();
            if (loadThread != null) {
                handler = new LoadHandler(this, loadThread.getLooper());
            }
        }

        if (handler != null) {
            // Message 0 is the only one LoadHandler acts on; it makes loadThread run loadWorkout.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Builds a WorkoutVo from a list of actions using the catalog exercises for params.language.
     * Each action found in the catalog gets its own copy of the exercise, keyed by action id, so
     * the unit rule below never changes the catalog entry; null actions and ids missing from the
     * catalog are left out of the map but stay in the list passed to WorkoutVo. lottieAction only
     * decides whether the error and success below are logged, each with version -1.
     */
    public final WorkoutVo buildWorkout(List<ActionListVo> actionList, boolean lottieAction) {
        Map<Integer, ExerciseVo> exerciseVoMap = ExerciseCatalog.INSTANCE.getExercises(context, ((LoadParams) params).language);
        HashMap<Integer, ExerciseVo> hashMap = new HashMap<>();
        for (ActionListVo actionListVo : actionList) {
            ExerciseVo copy;
            if (actionListVo == null) {
                continue;
            }
            int actionId = actionListVo.actionId;
            // A catalog id mapped to null is skipped the same way as a missing id.
            if (!exerciseVoMap.containsKey(actionId)) {
                continue;
            }
            ExerciseVo exerciseVo = exerciseVoMap.get(actionId);
            if (exerciseVo == null) {
                continue;
            }
            // Work on a copy so the catalog entry keeps its own unit
            copy = new ExerciseVo();
            copy.id = exerciseVo.id;
            copy.name = exerciseVo.name;
            copy.description = exerciseVo.description;
            copy.unit = exerciseVo.unit;
            copy.imgPath = exerciseVo.imgPath;
            copy.videoUrl = exerciseVo.videoUrl;
            copy.countable = exerciseVo.countable;
            copy.type = exerciseVo.type;
            copy.level = exerciseVo.level;
            copy.groupId = exerciseVo.groupId;
            copy.calories = exerciseVo.calories;
            copy.femaleImage = exerciseVo.femaleImage;
            copy.maleImage = exerciseVo.maleImage;
            copy.maleVideo = exerciseVo.maleVideo;
            copy.femaleVideo = exerciseVo.femaleVideo;
            copy.sortOrder = exerciseVo.sortOrder;
            copy.category = exerciseVo.category;
            copy.equipment = exerciseVo.equipment;

            // Tips, coach tips and speed options are rebuilt as new objects and the plain lists
            // are copied into new lists, so the copy shares no list with the catalog entry.
            if (exerciseVo.tips != null) {
                copy.tips = new ArrayList();
                Iterator it = exerciseVo.tips.iterator();
                while (it.hasNext()) {
                    ExerciseTip exerciseTip = (ExerciseTip) it.next();
                    ExerciseTip exerciseTip2 = new ExerciseTip(exerciseTip.id, exerciseTip.text);
                    copy.tips.add(exerciseTip2);
                }
            }

            if (exerciseVo.coachTips != null) {
                copy.coachTips = new ArrayList();
                Iterator it = exerciseVo.coachTips.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ExerciseTip exerciseTip3 = (ExerciseTip) it.next();
                    ExerciseTip exerciseTip4 = new ExerciseTip(exerciseTip3.id, exerciseTip3.text);
                    copy.coachTips.add(exerciseTip4);
                }
            }

            if (exerciseVo.muscles != null) {
                copy.muscles = new ArrayList();
                copy.muscles.addAll(exerciseVo.muscles);
            }
            if (exerciseVo.focusAreas != null) {
                copy.focusAreas = new ArrayList();
                copy.focusAreas.addAll(exerciseVo.focusAreas);
            }
            if (exerciseVo.keywords != null) {
                copy.keywords = new ArrayList();
                copy.keywords.addAll(exerciseVo.keywords);
            }

            if (exerciseVo.womanFrames != null) {
                copy.womanFrames = new ArrayList();
                Iterator it = exerciseVo.womanFrames.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SpeedOption speedOption = (SpeedOption) it.next();
                    SpeedOption speedOption2 = new SpeedOption();
                    speedOption2.name = speedOption.name;
                    speedOption2.rate = speedOption.rate;
                    copy.womanFrames.add(speedOption2);
                }
            }

            if (exerciseVo.manFrames != null) {
                copy.manFrames = new ArrayList();
                Iterator it = exerciseVo.manFrames.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SpeedOption speedOption3 = (SpeedOption) it.next();
                    SpeedOption speedOption4 = new SpeedOption();
                    speedOption4.name = speedOption3.name;
                    speedOption4.rate = speedOption3.rate;
                    copy.manFrames.add(speedOption4);
                }
            }

            if (exerciseVo.tags != null) {
                copy.tags = new ArrayList();
                copy.tags.addAll(exerciseVo.tags);
            }
            if (exerciseVo.relatedIds != null) {
                copy.relatedIds = new ArrayList();
                copy.relatedIds.addAll(exerciseVo.relatedIds);
            }
            // The action's own unit wins over the catalog unit; when the action has none it is
            // given the catalog unit, so the ActionListVo passed in is modified.
            if (actionListVo.unit != null) {
                copy.unit = actionListVo.unit;
            } else {
                actionListVo.unit = copy.unit;
            }
            // Unit "s" forces countable to false: an action with unit "s" on a countable exercise
            // yields a copy with unit "s" and countable false, while other units keep the catalog
            // value.
            if (TextUtils.equals(copy.unit, "s")) {
                copy.countable = false;
            }
            // If an action id appears more than once, the later action's copy replaces the earlier
            // one, so its unit is the one kept in the map.
            hashMap.put(actionId, copy);
        }

        LoadParams params = (LoadParams) this.params;
        boolean forceReload = params.forceReload;
        ExerciseRepository.getInstance().getClass();
        String str = ExerciseRepository.getSettings().getActionUrl();
        ExerciseRepository.getInstance().getClass();
        String str2 = ExerciseRepository.getSettings().getActionPreviewUrl();
        boolean z = !params.isOffline;
        // Frames are built from the action and preview URLs in the settings, with the online flag
        // set to the inverse of isOffline; the last argument is false here and true on the
        // downloaded path.
        HashMap buildActionFrames = WorkoutHelper.buildActionFrames(context, forceReload, str, str2, hashMap, z, false);

        ExerciseRepository.getInstance().getClass();
        List<Long> list = ExerciseRepository.getSettings().getItems();
        // An empty frame map fails the load only when the workout id is not in the settings' item
        // list or that list is null; listed workouts succeed even with no frames.
        if ((list == null || !list.contains(params.workoutId)) && buildActionFrames.isEmpty()) {
            if (lottieAction) {
                TimeFormatter.INSTANCE.logLoadError(-1, params.workoutId, "Native: action image null");
            }
            postError("Native: action image null");
            // Returning null after postError keeps LoadHandler from also posting a success.
            return null;
        } else {
            if (lottieAction) {
                TimeFormatter.INSTANCE.reportEvent("WorkoutLoad_success", params.workoutId + "_" + -1, true);
            }
            return new WorkoutVo(params.workoutId, actionList, buildActionFrames, hashMap);
        }
    }

    /**
     * Runs on loadThread and returns the WorkoutVo, or null after posting a failure. A non-null
     * actionList in the params skips both the bundled and the downloaded lookup, and dayIndex is
     * not used on that path.
     */
    public final WorkoutVo loadWorkout() {
        WorkoutVo workoutVo = null;
        LoadParams params = (LoadParams) this.params;
        if (params.actionList != null) {
            return buildWorkout(params.actionList, false);
        }
        long workoutId = params.workoutId;
        // Workouts bundled with the app
        ConcurrentHashMap concurrentHashMap = NativeWorkoutStore.workouts;
        if (concurrentHashMap != null && concurrentHashMap.containsKey(workoutId)) {
            LoadParams params3 = (LoadParams) this.params;
            long workoutId2 = params3.workoutId;
            List<DayVo> days = NativeWorkoutStore.getDays(context, workoutId2, false);
            // dayIndex must lie in 0 to days.size() - 1; with 3 days, index 3 or -1 fails with the
            // List<DayVo> error.
            if (days == null || days.size() <= params3.dayIndex || params3.dayIndex < 0) {
                String str = "Native: " + params3.workoutId + ":List<DayVo> error";
                TimeFormatter.INSTANCE.logLoadError(-1, params3.workoutId, str);
                postError(str);
                return workoutVo;
            }
            DayVo dayVo = days.get(params3.dayIndex);
            if (dayVo == null) {
                String str2 = "Native: " + params3.workoutId + ": " + params3.dayIndex + " : DayVo error";
                TimeFormatter.INSTANCE.logLoadError(-1, params3.workoutId, str2);
                postError(str2);
                return workoutVo;
            }
            // Bundled workouts go through the catalog copy path with lottieAction true, so their
            // result is logged.
            return buildWorkout(dayVo.dayList, true);
        }
        // Workouts downloaded from the service
        if (context == null) {
            TimeFormatter.INSTANCE.logLoadError(-1, params.workoutId, "context is null");
            postError("context is null");
            return null;
        } else if (!WorkoutVersionStore.getLocalVersions(context).containsKey(params.workoutId)) {
            // The downloaded path needs a version recorded in the local version map, as
            // DownloadTask does; without one the load fails here and returns before the preload
            // check, so no download is started from this method.
            TimeFormatter.INSTANCE.logLoadError(-1, params.workoutId, "no service workout in phone. need download");
            postError("no service workout in phone. need download");
            return null;
        } else {
            // The stored version picks the workout folder and is the version logged with each
            // error and the success event below.
            int intValue = WorkoutVersionStore.getLocalVersions(context).get(params.workoutId).intValue();
            params = (LoadParams) this.params;
            if (params.dayIndex < 0) {
                String str3 = "loadFileWorkout: id" + params.workoutId + " indexDay error";
                TimeFormatter.INSTANCE.logLoadError(intValue, params.workoutId, str3);
                postError(str3);
            } else {
                Context context1 = context;
                long j = params.workoutId;
                List<DayVo> workoutDataList;
                // Parsing runs under the WorkoutVersionStore class lock, which DownloadTask also
                // takes while recording a version. Any exception leaves the list empty, which the
                // size check below turns into the workoutDataList error.
                synchronized (WorkoutVersionStore.class) {
                    workoutDataList = new ArrayList<>();
                    try {
                        workoutDataList = WorkoutHelper.parseDays(k0_2.K(AppDataHelper.Companion.getWorkoutFolderPath(context1, j, intValue) + "workout"), false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Only the upper bound is checked because a negative dayIndex was rejected above;
                // e.g. 5 parsed days with dayIndex 5 fails.
                if (workoutDataList.size() <= params.dayIndex) {
                    String str4 = "loadFileWorkout: id" + params.workoutId + " workoutDataList error";
                    TimeFormatter.INSTANCE.logLoadError(intValue, params.workoutId, str4);
                    postError(str4);
                } else {
                    DayVo dayVo2 = workoutDataList.get(params.dayIndex);
                    // A null day, or one whose action list is empty, fails with the DayVo error.
                    if (dayVo2 != null && dayVo2.dayList.size() > 0) {
                        String str6 = AppDataHelper.Companion.getWorkoutFolderPath(context, params.workoutId, intValue) + "language";
                        ExerciseCatalog catalog = ExerciseCatalog.INSTANCE;
                        String locale = ExerciseCatalog.getLocaleCode();
                        File file = new File(str6 + File.separator + locale);
                        // Fall back to English when the localized file is missing or empty
                        if (!file.exists() || file.length() == 0) {
                            locale = "en";
                        }
                        // The "en" file is not checked for existence; if parsing yields no
                        // exercises, the size check below fails the load.
                        HashMap exerciseVoMap = ExerciseCatalog.parseExercises(context, k0_2.K(str6 + File.separator + locale));
                        if (exerciseVoMap.size() <= 0) {
                            String str11 = "loadFileWorkout: id" + params.workoutId + " exerciseVoMap error";
                            TimeFormatter.INSTANCE.logLoadError(intValue, params.workoutId, str11);
                            postError(str11);
                        } else {
                            // Media folders depend on the display mode, tested in the order three,
                            // two, one: modes three and two use the mp4 folders, mode one the
                            // lottie folders, and any other mode mimages and wimages. Each path
                            // ends with a separator, e.g. the workout folder followed by man/mp4/.
                            String str12 = WorkoutHelper.isModeThree() ? "man" + File.separator + "mp4" : WorkoutHelper.isModeTwo() ? "man" + File.separator + "mp4" : WorkoutHelper.isModeOne() ? "man" + File.separator + "lottie" : "mimages";
                            String str13 = AppDataHelper.Companion.getWorkoutFolderPath(context, params.workoutId, intValue) + str12 + File.separator;

                            String str15 = WorkoutHelper.isModeThree() ? "woman" + File.separator + "mp4" : WorkoutHelper.isModeTwo() ? "woman" + File.separator + "mp4" : WorkoutHelper.isModeOne() ? "woman" + File.separator + "lottie" : "wimages";
                            String str16 = AppDataHelper.Companion.getWorkoutFolderPath(context, params.workoutId, intValue) + str15 + File.separator;

                            Context context3 = context;
                            LoadParams params2 = (LoadParams) this.params;
                            boolean z = params2.forceReload;
                            LoadParams params22 = (LoadParams) this.params;
                            boolean z2 = !params22.isOffline;
                            // Unlike buildWorkout, the parsed exercise map is passed without
                            // per-action copies, and the last argument is true.
                            HashMap buildActionFrames2 = WorkoutHelper.buildActionFrames(context3, z, str13, str16, exerciseVoMap, z2, true);
                            if (buildActionFrames2.size() <= 0) {
                                String str22 = "loadFileWorkout: id" + params.workoutId + " actionFrames error";
                                TimeFormatter.INSTANCE.logLoadError(intValue, params.workoutId, str22);
                                postError(str22);
                            } else {
                                // Units are fixed up for the requested day only, so the shared
                                // exercise map matches the day being loaded.
                                for (DayVo dayVo3 : workoutDataList) {
                                    if (dayVo3 == null || dayVo3 != dayVo2) {
                                        continue;
                                    }
                                    List<ActionListVo> list = dayVo3.dayList;
                                    for (ActionListVo actionListVo : list) {
                                        if (actionListVo == null) {
                                            continue;
                                        }
                                        // Entries in exerciseVoMap are edited in place by the same
                                        // rule buildWorkout applies to its copies: the action's
                                        // unit wins, otherwise the action takes the exercise unit,
                                        // and unit "s" clears countable. When actions share an id,
                                        // the last one that has a unit decides the shared entry's
                                        // unit.
                                        ExerciseVo exerciseVo = (ExerciseVo) exerciseVoMap.get(actionListVo.actionId);
                                        if (exerciseVo != null) {
                                            if (actionListVo.unit != null) {
                                                exerciseVo.unit = actionListVo.unit;
                                            } else {
                                                actionListVo.unit = exerciseVo.unit;
                                            }
                                            if (TextUtils.equals(exerciseVo.unit, "s")) {
                                                exerciseVo.countable = false;
                                            }
                                        }
                                    }
                                }
                                // The result holds only the requested day's action list, with
                                // frames and exercises from the whole parsed map.
                                workoutVo = new WorkoutVo(params.workoutId, dayVo2.dayList, buildActionFrames2, exerciseVoMap);
                            }
                        }
                    } else {
                        String str29 = "loadFileWorkout: id" + params.workoutId + " DayVo error";
                        TimeFormatter.INSTANCE.logLoadError(intValue, params.workoutId, str29);
                        postError(str29);
                    }
                }
            }
            if (workoutVo != null) {
                // The success event carries the stored version, e.g. 42_3.
                TimeFormatter.INSTANCE.reportEvent("WorkoutLoad_success", params.workoutId + "_" + intValue, true);
            }
            LoadParams params3 = (LoadParams) this.params;
            // Start downloading a newer version when the service has one
            if (params3.autoPreload) {
                long j2 = params3.workoutId;
                // The preload check runs whether or not this load succeeded. A download starts
                // only when the remote version is strictly greater than the stored one and the
                // network is connected; e.g. stored 3 and remote 4 starts a download of version 4,
                // while remote 3 does nothing.
                boolean flag = false;
                synchronized (WorkoutVersionStore.class) {
                    Map remoteVersions = WorkoutVersionStore.remoteVersions;
                    if (remoteVersions != null && remoteVersions.containsKey(j2)
                            && ((Integer) WorkoutVersionStore.remoteVersions.get(j2)).intValue() > intValue) {
                        flag = true;
                    }
                }
                if (flag) {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        // The download manager is created lazily, under a class lock.
                        synchronized (WorkoutDownloadManager.class) {
                            if (WorkoutDownloadManager.instance == null) {
                                WorkoutDownloadManager.instance = new WorkoutDownloadManager();
                            }
                        }
                        WorkoutDownloadManager downloadManager = WorkoutDownloadManager.instance;
                        Context context2 = context;
                        long j3 = ((LoadParams) this.params).workoutId;
                        Map remoteVersions = WorkoutVersionStore.remoteVersions;
                        // The remote version is read again outside the WorkoutVersionStore lock;
                        // if the entry is gone by then, -1 is passed.
                        int version = remoteVersions == null || !remoteVersions.containsKey(Long.valueOf(j3)) ? -1
                                : ((Integer) WorkoutVersionStore.remoteVersions.get(Long.valueOf(j3))).intValue();
                        downloadManager.download(context2, j3, version, true);
                    }
                }
            }
            // Null here means a failure was already posted on one of the paths above.
            return workoutVo;
        }
    }

    /**
     * Posts the failure to WorkoutVersionStore.mainHandler; each caller then returns null so
     * LoadHandler posts no success for the same load.
     */
    public final void postError(String str) {
        WorkoutVersionStore.mainHandler.post(new LoadFailedRunnable(this, str));
    }

    /**
     * Parameters for one load; getId returns workoutId. The full constructor turns autoPreload on
     * and leaves actionList null, and setting actionList afterwards makes loadWorkout build from
     * it directly.
     */
    public static final class LoadParams extends BaseLoaderParams {
        public long workoutId;
        public boolean autoPreload;
        public boolean forceReload;
        public String language;
        public boolean isOffline;
        public int dayIndex;
        public List<ActionListVo> actionList;

        public LoadParams(long workoutId, boolean forceReload, int dayIndex, boolean isOffline, String language) {
            this.forceReload = forceReload;
            this.dayIndex = dayIndex;
            this.workoutId = workoutId;
            this.isOffline = isOffline;
            this.autoPreload = true;
            this.language = language;
            this.actionList = null;
        }

        /**
         * Ignores its argument and leaves each field at its Java default: workoutId 0, dayIndex 0,
         * autoPreload and the other flags false, language and actionList null.
         */
        public LoadParams(int i) {
        }

        @Override
        public final long getId() {
            return this.workoutId;
        }
    }
}
