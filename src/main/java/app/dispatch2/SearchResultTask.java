/*
 * Rebuilds the search screen's tag rows. run reads workout maps and config groups from the config
 * adapter, turns each group into a SearchResult, then posts to the UI handler, which replaces the
 * tag adapter's items and restores any saved query. When any of the three lookups returns null,
 * the posted list is empty and the adapter is cleared.
 */
package app.dispatch2;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import app.config.ConfigGroup;

import com.google.android.ui.DisSearchActivity;
import com.google.android.ui.DisSearchActivityHolder;
import com.google.gson.avo.module.DisSearchConfigAdapter;
import com.google.gson.avo.module.WorkoutData;
import com.google.gson.avo.module.WorkoutListData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import search.SearchResult;

public final class SearchResultTask implements Runnable {

    public final UiHandlerHolder uiHandlerHolder;

    public final DisSearchConfigAdapter configAdapter;

    public final DisSearchActivity activity;

    public final Map workoutMap;

    public final Map workoutListMap;

    public final DisSearchActivityHolder activityHolder;

    /**
     * uiHandlerHolder.handler must be set before run, or posting throws NullPointerException.
     */
    public SearchResultTask(UiHandlerHolder uiHandlerHolder, DisSearchConfigAdapter disSearchConfigAdapter, DisSearchActivity disSearchActivity, Map map, Map map2, DisSearchActivityHolder disSearchActivityHolder) {
        this.uiHandlerHolder = uiHandlerHolder;
        this.configAdapter = disSearchConfigAdapter;
        this.activity = disSearchActivity;
        this.workoutMap = map;
        this.workoutListMap = map2;
        this.activityHolder = disSearchActivityHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The two maps are only null-checked below; the rows come from the config groups alone.
        Map<Long, WorkoutData> workoutDataMap = this.configAdapter.getWorkoutDataMap(this.activity, this.workoutMap);
        Map<Long, WorkoutListData> workoutListDataMap = this.configAdapter.getWorkoutListDataMap(this.activity, this.workoutListMap);
        List configGroupList = this.configAdapter.getConfigGroupList(this.activity);
        // Declared final so the posted runnable can capture it; it is not touched again here after
        // posting.
        final ArrayList tagList = new ArrayList();
        if (workoutDataMap != null && workoutListDataMap != null && configGroupList != null) {
            Iterator iterator = configGroupList.iterator();
            // Each group becomes one tag row: its title over its tags.
            while (iterator.hasNext()) {
                ConfigGroup configGroup = (ConfigGroup) iterator.next();
                // The items are copied, so the row does not share the group's list.
                ArrayList items = new ArrayList(configGroup.items);
                tagList.add(new SearchResult(configGroup.title, items));
            }
        }
        UiHandlerHolder uiHandlerHolder = this.uiHandlerHolder;
        final DisSearchActivityHolder disSearchActivityHolder = this.activityHolder;
        // The adapter and view work runs on the handler's thread.
        uiHandlerHolder.handler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ArrayList list = tagList;
                DisSearchActivity disSearchActivity = disSearchActivityHolder.activity;
                DisSearchActivity.TagAdapter tagAdapter = disSearchActivity.tagAdapter;
                // The results are dropped if the activity has no adapter yet.
                if (tagAdapter == null) {
                    return;
                }
                // The adapter's own list is refilled in place rather than replaced.
                ArrayList tags = tagAdapter.items;
                tags.clear();
                tags.addAll(list);
                tagAdapter.notifyDataSetChanged();
                // Without a search view or a saved query, the unfiltered list stays shown.
                if (disSearchActivity.searchView == null || TextUtils.isEmpty(disSearchActivity.query)) {
                    return;
                }
                DisSearchActivity.applyQuery(disSearchActivity, disSearchActivity.query);
                // Restores the query text without submitting it
                SearchView searchView = disSearchActivity.searchView;
                String query = disSearchActivity.query;
                SearchView.SearchAutoComplete textView = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                textView.setText(query);
                // The selection only runs for a non-null query, placing the cursor at
                // the end of the text.
                if (query != null) {
                    textView.setSelection(textView.length());
                }
            }
        });
    }
}
