/*
 * Builds workout models from the loaded app config JSON. loadWorkout waits for app startup, finds
 * the workout object by id under "workouts", and passes it to parseWorkout. parseWorkout resolves
 * each present field through WorkoutHelper.parseDataValue using the config language and strings
 * table. parseWorkoutLists assembles lists from an object keyed by list id, linking child ids to
 * workouts already parsed and keeping only lists with at least one match.
 */
package app.dispatch2;

import app.config.ConfigData;
import app.core.AppHost;
import app.workout.WorkoutHelper;

import com.google.gson.avo.module.DetailLink;
import com.google.gson.avo.module.WorkoutData;
import com.google.gson.avo.module.WorkoutListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class WorkoutRepository {

    public static WorkoutRepository instance;

    /**
     * j is the id, str is the language, and jSONObject2 is the strings table passed on to
     * parseDataValue. Keys absent from jSONObject leave the model's defaults. Any exception not
     * caught by an inner block, such as a wrong-typed value failing its cast, discards the whole
     * workout and returns null.
     */
    public static WorkoutData parseWorkout(long j, JSONObject jSONObject, String str, JSONObject jSONObject2) {
        WorkoutData workoutData = new WorkoutData();
        try {
            workoutData.setId(j);
            if (jSONObject.has("icon")) {
                workoutData.setIcon((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("icon"), str, jSONObject2));
                // This is caught on its own, so a bad bgcolor loses only the gradient. bgcolor
                // holds a JSON array string such as [1, "#ff000000", "#ffffffff"], parsed into
                // {orientation, start, end}.
                try {
                    if (jSONObject.getJSONObject("icon").has("bgcolor")) {
                        workoutData.setIconbgColor(ExploreViewUtils.parseGradient(jSONObject.getJSONObject("icon").getString("bgcolor")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (jSONObject.has("coverimage")) {
                workoutData.setCoverImage((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("coverimage"), str, jSONObject2));
            }
            if (jSONObject.has("thumbnail")) {
                workoutData.setThumbnail((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("thumbnail"), str, jSONObject2));
            }
            if (jSONObject.has("name")) {
                workoutData.setName((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("name"), str, jSONObject2));
            }
            if (jSONObject.has("content")) {
                workoutData.setContent((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("content"), str, jSONObject2));
            }
            if (jSONObject.has("shortcontent")) {
                workoutData.setShortContent((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("shortcontent"), str, jSONObject2));
            }
            if (jSONObject.has("time")) {
                // Each cast fixes the type parseDataValue must return for that key: String,
                // Integer, List or DetailLink. A mismatch throws ClassCastException and ends in
                // the null return below.
                workoutData.setTimes((Integer) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("time"), str, jSONObject2));
            }
            if (jSONObject.has("minute")) {
                workoutData.setMinute((Integer) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("minute"), str, jSONObject2));
            }
            if (jSONObject.has("day")) {
                workoutData.setDay((Integer) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("day"), str, jSONObject2));
            }
            if (jSONObject.has("partid")) {
                workoutData.setPartid((Integer) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("partid"), str, jSONObject2));
            }
            workoutData.getId();
            workoutData.setTag(null);
            if (jSONObject.has("sportsdata")) {
                workoutData.setSportsDataList((List) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("sportsdata"), str, jSONObject2));
            }
            if (jSONObject.has("level")) {
                workoutData.setLevelString((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("level"), str, jSONObject2));
                try {
                    // The level's numeric datalabel becomes its type. If that fails, only the type
                    // is lost and the level string stays.
                    workoutData.setLevelType(jSONObject.getJSONObject("level").getInt("datalabel"));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (jSONObject.has("lock")) {
                workoutData.setLockType((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("lock"), str, jSONObject2));
            }
            if (jSONObject.has("detaillink")) {
                workoutData.setDetailLink((DetailLink) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("detaillink"), str, jSONObject2));
            }
            if (jSONObject.has("categoryid")) {
                workoutData.setCategoryId((Integer) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("categoryid"), str, jSONObject2));
            }
            if (jSONObject.has("workoutlistids")) {
                // Ids come back as Integers and are widened to Long, so [3, 5] becomes [3L, 5L]. A
                // null list throws in the loop and drops the workout.
                List<Integer> list = (List) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("workoutlistids"), str, jSONObject2);
                ArrayList<Long> arrayList = new ArrayList<>();
                for (Integer num : list) {
                    arrayList.add(Long.valueOf(num.longValue()));
                }
                workoutData.setWorkoutListIds(arrayList);
            }
            if (jSONObject.has("modimage")) {
                workoutData.setModImage((String) WorkoutHelper.parseDataValue(jSONObject.getJSONObject("modimage"), str, jSONObject2));
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
        return workoutData;
    }

    /**
     * map holds parsed workouts keyed by Long id, and the result is keyed by Integer list id. Each
     * key of jSONObject is one list, and a list with no matching child is left out. An exception
     * ends the loop but keeps the lists already added, so a non-numeric key stops parsing at that
     * key.
     */
    public static HashMap parseWorkoutLists(Map map, JSONObject jSONObject, String str, JSONObject jSONObject2) {
        HashMap hashMap = new HashMap();
        try {
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                JSONObject jSONObject3 = jSONObject.getJSONObject(next);
                WorkoutListData workoutListData = new WorkoutListData();
                // Integer.valueOf throws NumberFormatException on a non-numeric key, which is
                // caught below.
                workoutListData.id = Integer.valueOf(next).intValue();
                if (jSONObject3.has("icon")) {
                    workoutListData.icon = (String) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("icon"), str, jSONObject2);
                }
                if (jSONObject3.has("name")) {
                    workoutListData.name = (String) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("name"), str, jSONObject2);
                }
                if (jSONObject3.has("content")) {
                    workoutListData.content = (String) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("content"), str, jSONObject2);
                }
                if (jSONObject3.has("shortcontent")) {
                    workoutListData.shortContent = (String) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("shortcontent"), str, jSONObject2);
                }
                if (jSONObject3.has("coverimage")) {
                    workoutListData.coverImage = (String) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("coverimage"), str, jSONObject2);
                }
                if (jSONObject3.has("detaillink")) {
                    workoutListData.setDetailLink((DetailLink) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("detaillink"), str, jSONObject2));
                }
                if (jSONObject3.has("childs")) {
                    for (Integer num : (List<Integer>) (List) WorkoutHelper.parseDataValue(jSONObject3.getJSONObject("childs"), str, jSONObject2)) {
                        // longValue is autoboxed to Long for containsKey, so map must be keyed by
                        // Long; Integer keys would never match. Child ids missing from map are
                        // skipped, and the rest keep the childs order.
                        if (map.containsKey(num.longValue())) {
                            workoutListData.workoutDataList.add((WorkoutData) map.get(Long.valueOf(num.longValue())));
                        }
                    }
                }
                // childs [4, 9] with only 4 parsed gives a one-workout list; with neither parsed,
                // the list is dropped.
                if (workoutListData.workoutDataList.size() > 0) {
                    // id is an int here, so the result map's keys are Integer, unlike the Long
                    // keys of map.
                    hashMap.put(workoutListData.id, workoutListData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Creates the instance on the first call.
     */
    public static WorkoutRepository getInstance() {
        if (instance == null) {
            instance = new WorkoutRepository();
        }
        return instance;
    }

    /**
     * Returns null when the config is absent or not loaded, or lacks "workouts", this id or the
     * strings table, or when JSON access fails. A failed or interrupted wait is only printed, and
     * loading goes on without the latch.
     */
    public static WorkoutData loadWorkout(long j) {
        try {
            CountDownLatch countDownLatch = AppHost.initLatch;
            if (countDownLatch != null) {
                countDownLatch.await();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigData config = AppHost.config;
        if (config != null && config.isLoaded()) {
            JSONObject content = config.getContent();
            if (content != null && config.getContent().has("workouts")) {
                JSONObject strings = config.getStrings();
                if (strings == null) {
                    return null;
                }
                try {
                    JSONObject jSONObject = content.getJSONObject("workouts");
                    // Workout keys are the decimal id, so 42 looks up "42".
                    if (jSONObject != null && jSONObject.has(j + "")) {
                        return parseWorkout(j, jSONObject.getJSONObject(j + ""), config.language, strings);
                    }
                    return null;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }
}
