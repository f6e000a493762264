/*
 * Builds a horizontally scrolling row of selectable cards for an explore screen. initData stores
 * the module data, and onCreateView inflates a layout chosen by text direction. It then backs a
 * horizontal RecyclerView with SelectHListAdapter and scrolls to the first selected card. The
 * adapter is built over the very list object held in baseVo.listItemVos, so the tap handler, the
 * adapter and updateDate all read and change one shared list. Tapping an unselected card moves the
 * single selection to it and redraws every row.
 */
package com.google.gson.avo.module;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreScrollTracker;
import app.dispatch2.ExploreViewUtils;

import layout.StringFormatter;

import app.dispatch.AnalyticsLogger;
import app.content.CoverBinder;
import app.content.TextBinder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.MultiLanguageUtil;

import app.workout.WorkoutHelper;

import app.util.AppDataHelper;

import com.google.android.ui.view.CoverView;

import config.BaseModuleVo;

import event.ClickEvent;
import event.EventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SelectHListModule extends ExploreModuleBase<SelectHListModule.SelectHListModuleVo> {
    public static final int TYPE = 8;
    /**
     * Set by initData and read both in onCreateView and later inside the card click handler, so it
     * must stay the same object the adapter was built from.
     */
    private SelectHListModuleVo baseVo;
    /**
     * Null until onCreateView runs; updateDate checks it and does nothing before the view exists.
     */
    private RecyclerView explore_recycler;
    private SelectHListAdapter selectHListAdapter;

    public SelectHListModule(Activity activity) {
        super(activity);
    }

    /**
     * Holds the module's header labels, the card items and a bottom margin in dp that is converted
     * with dpToPx when the view is built.
     */
    public static class SelectHListModuleVo extends BaseModuleVo {
        public TextBinder moduleContent;
        public int moduleId;
        public TextBinder moduleName;
        /**
         * Starts as an empty list, and that list object is the one the adapter later holds and
         * mutates.
         */
        public List<ItemVo> listItemVos = new ArrayList();
        public int marginBottom = 0;

        @Override
        public boolean init(int screen, JSONObject moduleObj, EventListener binder, Object extra) {
            return false;
        }

        @Override
        public int getModuleType() {
            return 8;
        }

        /**
         * isSelected takes one of the three SELECT_ values; only items marked SELECT_OFF react to
         * a tap, so SELECT_NONE items can never become selected by the user.
         */
        public static class ItemVo {
            public static final int SELECT_NONE = 0;
            public static final int SELECT_OFF = 2;
            public static final int SELECT_ON = 1;
            public CoverBinder coverStyle;
            public ClickEvent event;
            public int isSelected;
            public TextBinder name;
            /**
             * Passed straight to ProgressBar.setProgress, so it is read against that bar's own
             * maximum.
             */
            public int progress;
            public TextBinder progressString;
        }
    }

    @Override
    public int getModuleType() {
        return 8;
    }

    @Override
    public void initData(SelectHListModuleVo selectHListModuleVo) {
        this.baseVo = selectHListModuleVo;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Returns null when no data is set, the activity is gone or the item list is null; the
        // caller has to cope with a missing view.
        if (this.baseVo == null || this.mActivity == null || this.baseVo.listItemVos == null) {
            return null;
        }
        ExploreLogger.logModuleShow(this.baseVo.moduleId);
        AppDataHelper.getInstance();
        View view = StringFormatter.inflate(viewGroup, MultiLanguageUtil.isRtlLanguage(this.mActivity) ? 2131558547 : 2131558544, viewGroup, false);
        ExploreViewUtils.applyLabelStyles(view, this.baseVo.moduleName, this.baseVo.moduleContent);
        this.explore_recycler = (RecyclerView) view.findViewById(2131362292);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.mActivity);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, which makes the cards run side by side.
        linearLayoutManager.setOrientation(0);
        this.explore_recycler.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the horizontal list does not pass its scrolls to a scrolling
        // parent.
        this.explore_recycler.setNestedScrollingEnabled(false);
        SelectHListAdapter selectHListAdapter = new SelectHListAdapter(this.mActivity, this.baseVo.listItemVos);
        this.selectHListAdapter = selectHListAdapter;
        this.explore_recycler.setAdapter(selectHListAdapter);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height from content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        int i = AnalyticsLogger.getInstance().marginHorizontal;
        AppDataHelper.getInstance();
        // Only the leading edge gets the shared horizontal margin: the right side in right-to-left
        // languages and the left side otherwise. The trailing edge keeps no margin.
        if (MultiLanguageUtil.isRtlLanguage(this.mActivity)) {
            layoutParams.rightMargin = WorkoutHelper.dpToPx(this.mActivity, i);
        } else {
            layoutParams.leftMargin = WorkoutHelper.dpToPx(this.mActivity, i);
        }
        layoutParams.bottomMargin = WorkoutHelper.dpToPx(this.mActivity, this.baseVo.marginBottom);
        this.explore_recycler.setLayoutParams(layoutParams);
        // Scrolls to the first item whose isSelected is 1 and stops there. For states [2, 2, 1, 1]
        // it scrolls to index 2. With no selected item the list stays at the start.
        int i2 = 0;
        while (true) {
            if (i2 >= this.baseVo.listItemVos.size()) {
                break;
            } else if (this.baseVo.listItemVos.get(i2).isSelected == 1) {
                this.explore_recycler.scrollToPosition(i2);
                break;
            } else {
                i2++;
            }
        }
        // Gives the scroll tracker this module's id so that scrolls are attributed to it.
        this.explore_recycler.addOnScrollListener(new ExploreScrollTracker(this.mActivity, this.baseVo.moduleId));
        return view;
    }

    @Override
    public void updateDate(SelectHListModuleVo selectHListModuleVo) {
        if (this.selectHListAdapter == null || selectHListModuleVo == null || selectHListModuleVo.listItemVos == null || this.explore_recycler == null) {
            return;
        }
        // Replaces the contents of the list the adapter shares with baseVo, so baseVo.listItemVos
        // changes too.
        this.selectHListAdapter.update(selectHListModuleVo.listItemVos);
    }

    /**
     * The list field is the same object passed in, with no copy, so changes made here and by the
     * click handler are seen by both.
     */
    public class SelectHListAdapter extends RecyclerView.Adapter<SelectHListAdapter.SelectHViewHolder> {
        private Activity activity;
        private List<SelectHListModuleVo.ItemVo> list;

        public SelectHListAdapter(Activity activity, List<SelectHListModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        @Override
        public SelectHViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            AppDataHelper.getInstance();
            // The view type argument is ignored; every row uses the same layout, picked only by
            // text direction.
            return new SelectHViewHolder(StringFormatter.inflate(viewGroup, MultiLanguageUtil.isRtlLanguage(SelectHListModule.this.mActivity) ? 2131558546 : 2131558545, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(SelectHViewHolder selectHViewHolder, int i) {
            if (this.activity == null) {
                return;
            }
            final SelectHListModuleVo.ItemVo itemVo = this.list.get(i);
            if (itemVo == null) {
                return;
            }
            Activity activity = SelectHListModule.this.mActivity;
            // Runs on every bind, so one item is logged again each time it is rebound, including
            // after notifyDataSetChanged.
            ExploreLogger.logContentShow(SelectHListModule.this.baseVo.moduleId, i);
            // name and coverStyle are used without a null check, so each item must have both set.
            itemVo.name.bind(selectHViewHolder.explore_name);
            selectHViewHolder.explore_progress.setProgress(itemVo.progress);
            // Hidden text uses INVISIBLE (4) rather than GONE, so the row keeps the text's space
            // whether or not it shows.
            if (itemVo.progressString == null || !itemVo.progressString.bind(selectHViewHolder.explore_progress_text)) {
                selectHViewHolder.explore_progress_text.setVisibility(4);
            } else {
                selectHViewHolder.explore_progress_text.setVisibility(0);
            }
            itemVo.coverStyle.bind(selectHViewHolder.explore_cardview);
            // The selected marker is VISIBLE for SELECT_ON and GONE (8) for both other states.
            if (itemVo.isSelected == 1) {
                selectHViewHolder.explore_selected_iv.setVisibility(0);
            } else {
                selectHViewHolder.explore_selected_iv.setVisibility(8);
            }
            selectHViewHolder.explore_cardview.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Only an unselected (SELECT_OFF) card acts on a tap; tapping the selected
                    // card or a SELECT_NONE card changes nothing.
                    if (itemVo.isSelected == 2) {
                        if (SelectHListModule.this.baseVo != null && SelectHListModule.this.baseVo.listItemVos != null) {
                            // Every currently selected item in the shared list is switched to off
                            // before the tapped one is switched on, so at most one stays selected.
                            // For example, states [1, 2, 2] become [2, 2, 1] when index 2 is
                            // tapped.
                            for (SelectHListModuleVo.ItemVo itemVo2 : SelectHListModule.this.baseVo.listItemVos) {
                                if (itemVo2 != null && itemVo2.isSelected == 1) {
                                    itemVo2.isSelected = 2;
                                }
                            }
                        }
                        itemVo.isSelected = 1;
                        // A full refresh is used because two rows change, and the old selection's
                        // position is not tracked.
                        SelectHListAdapter.this.notifyDataSetChanged();
                    }
                    itemVo.getClass();
                }
            });
        }

        /**
         * Looks up the row's views once, so that binding does not search the view tree again.
         */
        public class SelectHViewHolder extends RecyclerView.ViewHolder {
            CoverView explore_cardview;
            ProgressBar explore_progress;
            TextView explore_progress_text;
            TextView explore_name;
            ImageView explore_selected_iv;

            public SelectHViewHolder(View view) {
                super(view);
                this.explore_cardview = (CoverView) view.findViewById(2131362273);
                this.explore_progress = (ProgressBar) view.findViewById(2131362290);
                this.explore_progress_text = (TextView) view.findViewById(2131362291);
                this.explore_name = (TextView) view.findViewById(2131362285);
                this.explore_selected_iv = (ImageView) view.findViewById(2131362294);
            }
        }

        /**
         * Clears first and then copies from the argument, so the argument must be a different list
         * object from the one this adapter holds; the same object would end up empty.
         */
        public void update(List<SelectHListModuleVo.ItemVo> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }
}
