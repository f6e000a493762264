/*
 * Builds the search screen's content: it turns config items into tappable chips, loads workout and
 * workout-list maps from the shared app config, and filters both by a search string. The two
 * loaders must run off the main thread, and each blocks on AppHost.initLatch before reading
 * AppHost.config. getWorkoutDataMap should run before getWorkoutListDataMap, because the list
 * loader passes the stored mWorkoutDataMap into list parsing. Both loaders keep their results in
 * fields that search() reads, so search finds nothing until they have run. Subclasses supply the
 * config groups and the handling of a clicked workout or workout list.
 */
package com.google.gson.avo.module;

import explore.FontResourceManager;
import app.dispatch2.WorkoutRepository;

import app.config.ConfigData;
import config.ConfigGroupVo;
import config.SearchItemConfigVo;

import app.core.AppHost;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ui.DisSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DisSearchConfigAdapter {

    protected DisSearchActivity mActivity;

    /**
     * Set by getWorkoutDataMap and read by search and getWorkoutListDataMap. It is null until
     * loading runs, and also when the config is missing, invalid, has no "workouts" key or has no
     * meta.
     */
    protected Map<Long, WorkoutData> mWorkoutDataMap;
    /**
     * Set by getWorkoutListDataMap; search skips it while it is null.
     */
    protected Map<Long, WorkoutListData> mWorkoutListDataMap;

    /**
     * This and the two fields below are read from resources in initConfig. They stay 0 when the
     * activity was null, which gives chips zero height, zero padding and a zero color value.
     */
    private int flowItemHeight;

    private int groupContentColor;
    private int groupContentLeftPadding;

    public DisSearchConfigAdapter(DisSearchActivity activity){
        mActivity = activity;
        initConfig();
    }

    /**
     * Runs once from the constructor, so the cached chip color, padding and height are ready
     * before addFlowItemView uses them.
     */
    public void initConfig() {
        if(mActivity == null){
            return;
        }
        groupContentColor = mActivity.getResources().getColor(2131099882);
        groupContentLeftPadding = (int) mActivity.getResources().getDimension(2131165769);
        flowItemHeight = (int) mActivity.getResources().getDimension(2131165851);
    }

    public abstract ArrayList<ConfigGroupVo> getConfigGroupList(Context context);

    public void back(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    /**
     * Builds one chip: a centred LinearLayout of fixed height wrapping a TextView that shows
     * itemConfigVo.name in the cached color and padding. The chip is added to itemFlowLayout and
     * also returned. A click on it goes to a DisSearchConfigAdapterClosure bound to this adapter,
     * the item and the context.
     */
    public View addFlowItemView(Context context, ViewGroup itemFlowLayout, SearchItemConfigVo itemConfigVo) {

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setBackgroundResource(2131230997);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flowItemHeight));
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(2131230996);
        textView.setTextColor(groupContentColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context.getResources().getDimension(2131167238)));
        FontResourceManager fontManager;
        // The shared FontResourceManager is created under a class lock, so callers on different
        // threads get the same instance.
        synchronized (FontResourceManager.class) {
            if (FontResourceManager.instance == null) {
                FontResourceManager.instance = new FontResourceManager(0);
            }
            fontManager = FontResourceManager.instance;
        }
        // Lazily load the Roboto typeface, falling back to the default one
        if ((Typeface) fontManager.typeface == null) {
            try {
                fontManager.typeface = Typeface.createFromFile("/system/fonts/Roboto-Regular.ttf");
            } catch (Exception e) {
                e.printStackTrace();
                // Storing DEFAULT leaves the typeface non-null, so later chips skip the file load
                // instead of retrying it.
                fontManager.typeface = Typeface.DEFAULT;
            }
        }
        textView.setTypeface((Typeface) fontManager.typeface);
        textView.setPadding(groupContentLeftPadding, 0, groupContentLeftPadding, 0);
        textView.setText(itemConfigVo.name);
        linearLayout.addView(textView);
        linearLayout.setOnClickListener(new DisSearchConfigAdapterClosure(this, itemConfigVo, context));
        itemFlowLayout.addView(linearLayout);
        return linearLayout;
    }

    /**
     * Colors and bolds the first case-insensitive match of searchValue in titleString. For
     * example, searching "ab" in "Cab Ride" gives index 1, so characters 1 to 3 are styled. With
     * no match, indexOf gives -1 and setSpan throws; the exception is swallowed and the unstyled
     * string is returned. colorId goes straight into ForegroundColorSpan, so it is used as a color
     * value.
     */
    public SpannableString getSpannableStringForSearchValue(String searchValue, String titleString, int colorId) {

        SpannableString spanString = new SpannableString(titleString);
        try {
            int firstIndex = titleString.toLowerCase().indexOf(searchValue.toLowerCase());
            ForegroundColorSpan span = new ForegroundColorSpan(colorId);
            spanString.setSpan(span, firstIndex, firstIndex + searchValue.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanString.setSpan(styleSpan, firstIndex, firstIndex + searchValue.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
        }
        return spanString;
    }

    public abstract void clickWorkout(Context context, WorkoutData workoutData);

    public abstract void clickWorkoutList(Context context, WorkoutListData workoutListData);

    /**
     * Parses every entry under "workouts" in AppHost.config, then adds the entries of
     * booleanWorkoutDataMap whose keys the config did not supply, so config entries win on
     * duplicate keys. It throws when called on the main thread. It returns null, and also stores
     * null, when the config is missing or invalid, lacks "workouts" or has no meta.
     */
    public Map<Long, WorkoutData> getWorkoutDataMap(Context context, Map<Long, WorkoutData> booleanWorkoutDataMap) {
        WorkoutRepository.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Must in thread");
        }
        try {
            CountDownLatch initLatch = AppHost.initLatch;
            if (initLatch != null) {
                // Blocks until app start-up releases the latch. An interrupt is only logged, and
                // loading goes on with whatever config is present.
                initLatch.await();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigData configData = AppHost.config;
        Map<Long, WorkoutData> workoutDataMap = null;
        if (configData != null && configData.isValid()) {
            JSONObject configJson = configData.getRoot();
            if (configJson != null && configData.getRoot().has("workouts")) {
                JSONObject configMeta = configData.getMeta();
                if (configMeta != null) {
                    String sourceTag = configData.language;
                    workoutDataMap = new HashMap<>();
                    if (configJson.has("workouts")) {
                        try {
                            JSONObject workoutsJson = configJson.getJSONObject("workouts");
                            // Workouts are collected in a separate map that is kept even if the
                            // loop below throws, so entries parsed before a bad one survive. A
                            // workout for which parseWorkout returns null is left out.
                            Map<Long, WorkoutData> parsedWorkouts = new HashMap<>();
                            try {
                                Iterator<String> keys = workoutsJson.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject workoutJson = workoutsJson.getJSONObject(key);
                                    // A non-numeric key throws here and ends the loop; the
                                    // workouts parsed so far are kept.
                                    Long workoutId = Long.valueOf(key);
                                    WorkoutData workoutData = WorkoutRepository.parseWorkout(workoutId, workoutJson, sourceTag, configMeta);
                                    if (workoutData != null) {
                                        parsedWorkouts.put(workoutId, workoutData);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            workoutDataMap = parsedWorkouts;
                        } catch (JSONException e) {
                            // If "workouts" is not a JSON object, the empty map created above is
                            // returned.
                            e.printStackTrace();
                        }
                    }
                    // Caller-supplied entries only fill keys that the config left empty.
                    if (booleanWorkoutDataMap != null) {
                        for (Map.Entry<Long, WorkoutData> booleanWorkoutDataEntry : booleanWorkoutDataMap.entrySet()) {
                            if(!workoutDataMap.containsKey(booleanWorkoutDataEntry.getKey())){
                                workoutDataMap.put(booleanWorkoutDataEntry.getKey(), booleanWorkoutDataEntry.getValue());
                            }
                        }
                    }
                }
            }
        }
        mWorkoutDataMap = workoutDataMap;
        return workoutDataMap;
    }

    /**
     * Follows the same thread, latch and config checks as getWorkoutDataMap, but parses the
     * "workoutlists" object with WorkoutRepository.parseWorkoutLists. It still needs a "workouts"
     * key to go on. When "workoutlists" is absent, the result is an empty map plus any caller
     * entries. Caller entries again fill only missing keys.
     */
    public Map<Long, WorkoutListData> getWorkoutListDataMap(Context context, Map<Long, WorkoutListData> booleanWorkoutListDataMap) {
        // Snapshot of the workouts loaded earlier, handed to list parsing. It is null if
        // getWorkoutDataMap has not run or found no usable config.
        Map<Long, WorkoutData> workoutDataMap = mWorkoutDataMap;
        WorkoutRepository.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("Must in thread");
        }
        try {
            CountDownLatch initLatch = AppHost.initLatch;
            if (initLatch != null) {
                initLatch.await();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ConfigData configData = AppHost.config;
        Map<Long, WorkoutListData> workoutListDataMap = null;
        if (configData != null && configData.isValid()) {
            JSONObject configJson = configData.getRoot();
            if (configJson != null && configData.getRoot().has("workouts")) {
                JSONObject configMeta = configData.getMeta();
                if (configMeta != null) {
                    String sourceTag = configData.language;
                    workoutListDataMap = new HashMap<>();
                    if (configJson.has("workoutlists")) {
                        try {
                            workoutListDataMap = WorkoutRepository.parseWorkoutLists(workoutDataMap, configJson.getJSONObject("workoutlists"), sourceTag, configMeta);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (booleanWorkoutListDataMap != null) {
                        for (Map.Entry<Long, WorkoutListData> booleanWorkoutListDataoutEntry : booleanWorkoutListDataMap.entrySet()) {
                            if(!workoutListDataMap.containsKey(booleanWorkoutListDataoutEntry.getKey())){
                                workoutListDataMap.put(booleanWorkoutListDataoutEntry.getKey(), booleanWorkoutListDataoutEntry.getValue());
                            }
                        }
                    }
                }
            }
        }
        mWorkoutListDataMap = workoutListDataMap;
        return workoutListDataMap;
    }

    /**
     * One search hit. As search fills it, item holds either a WorkoutData or a WorkoutListData,
     * and titleString is that item's name with the match highlighted.
     */
    public static class SearchResultVo {
        public SpannableString titleString;
        public Object item;

        public SearchResultVo(SpannableString titleString,Object object) {
            this.titleString = titleString;
            this.item = object;
        }
    }

    /**
     * Returns the matching workouts first, then the matching workout lists, each matched by a
     * case-insensitive substring test on the name. Order within each group follows the map's
     * iteration order. Any exception, such as one from a null searchValue, is logged, and the hits
     * gathered up to that point are returned.
     */
    public List<SearchResultVo> search(int textColor, String searchValue) {

        List<SearchResultVo> searchResultVoList = new ArrayList<>();
        try {
            // quote makes characters such as "." or "(" match literally, so user input never fails
            // as a regex.
            final Pattern pattern = Pattern.compile(Pattern.quote(searchValue), Pattern.CASE_INSENSITIVE);
            if (mWorkoutDataMap != null) {
                for (Map.Entry<Long, WorkoutData> workoutEntry : mWorkoutDataMap.entrySet()) {
                    if (pattern.matcher(workoutEntry.getValue().getName()).find()) {
                        searchResultVoList.add(new SearchResultVo(
                                getSpannableStringForSearchValue(searchValue, workoutEntry.getValue().getName(), textColor),
                                workoutEntry.getValue()));
                    }
                }
            }

            if (mWorkoutListDataMap != null) {
                for (Map.Entry<Long, WorkoutListData> workoutlistEntry : mWorkoutListDataMap.entrySet()) {
                    if (pattern.matcher(workoutlistEntry.getValue().name).find()) {
                        searchResultVoList.add(new SearchResultVo(
                                getSpannableStringForSearchValue(searchValue, workoutlistEntry.getValue().name, textColor),
                                workoutlistEntry.getValue()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return searchResultVoList;
    }


}
