/*
 * Handles a tap on one search result row. When the adapter has a config, a WorkoutData or
 * WorkoutListData item is logged with its id and then passed, with the tapped view's context, to
 * the config's matching click method. A result of any item type can also log a hint event that
 * joins the adapter's current query and the result's title with an underscore.
 */
package com.google.android.ui;

import android.view.View;

import app.dispatch2.ExploreLogger;

import com.google.gson.avo.module.DisSearchConfigAdapter;
import com.google.gson.avo.module.WorkoutData;
import com.google.gson.avo.module.WorkoutListData;

public final class SearchResultClickListener implements View.OnClickListener {

    public final DisSearchActivity.ResultAdapter adapter;

    public final DisSearchConfigAdapter.SearchResultVo result;

    public SearchResultClickListener(DisSearchActivity.ResultAdapter headerAdapter, DisSearchConfigAdapter.SearchResultVo resultVo) {
        this.adapter = headerAdapter;
        this.result = resultVo;
    }

    @Override
    public final void onClick(View view) {
        // The config is read from the adapter at click time, so one set after this listener was
        // created still counts. Without a config, nothing is logged or opened.
        if (this.adapter.config != null) {
            DisSearchConfigAdapter.SearchResultVo resultVo = this.result;
            if (resultVo != null) {
                Object item = resultVo.item;
                if (item instanceof WorkoutData) {
                    WorkoutData workout = (WorkoutData) item;
                    if (workout != null) {
                        // Appending "" turns the numeric id into the string payload the logger
                        // takes.
                        ExploreLogger.addEvent(
                                "explore_search_result_workout_click",
                                workout.getId() + ""
                        );
                        this.adapter.config.clickWorkout(view.getContext(), workout);
                    }
                } else if (item instanceof WorkoutListData) {
                    WorkoutListData workoutList = (WorkoutListData) item;
                    if (workoutList != null) {
                        ExploreLogger.addEvent(
                                "explore_search_result_workout_list_click",
                                workoutList.id + ""
                        );
                        this.adapter.config.clickWorkoutList(view.getContext(), workoutList);
                    }
                }
                // Runs after either branch, and also for items of other types. For example, query
                // "yoga" and title "Morning" log "yoga_Morning". The query must be non-null, since
                // isEmpty is called on it.
                if (!this.adapter.query.isEmpty()) {
                    ExploreLogger.addEvent(
                            "explore_search_page_hint_click",
                            this.adapter.query + "_" + resultVo.titleString.toString()
                    );
                }
            }
        }
    }
}
