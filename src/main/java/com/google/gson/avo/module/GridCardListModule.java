/*
 * Turns a module value object into a grid of cards for an explore screen. initData stores the
 * ModuleVo, and onCreateView inflates a container whose layout depends on text direction. It then
 * fills a RecyclerView with a GridLayoutManager, spacing decoration, margins and a
 * GridCardListAdapter. The inner adapter reads the same stored baseVo through getBaseVo while
 * binding, to choose text placement, card height and the module id for logging. initData must run
 * before onCreateView, or no view is produced.
 */
package com.google.gson.avo.module;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;
import app.dispatch2.GridSpacingDecoration;

import layout.StringFormatter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import app.workout.WorkoutHelper;

import app.dispatch.AnalyticsLogger;
import app.content.CoverBinder;
import app.content.TextBinder;

import config.BaseModuleVo;

import event.ClickEvent;
import event.EventListener;

import com.google.android.ui.view.CoverView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GridCardListModule extends ExploreModuleBase<GridCardListModule.ModuleVo> {

    /**
     * Shared type id, returned by both the module and its ModuleVo.
     */
    public static final int TYPE = 15;
    private RecyclerView explore_recycler;
    /**
     * Null until initData runs; the adapter reads this same object when each card is bound.
     */
    private ModuleVo baseVo;
    private GridCardListAdapter gridCardListAdapter;

    public GridCardListModule(Activity ctx) {
        super(ctx);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(ModuleVo baseVo) {
        this.baseVo = baseVo;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Returns null without inflating anything, so callers must handle a missing view; an empty
        // but non-null item list still builds an empty grid.
        if (baseVo == null || mActivity == null || baseVo.listItemVos == null) {
            return null;
        }
        AppDataHelper appDataHelper = AppDataHelper.getInstance();
        Activity activity3 = this.mActivity;
        appDataHelper.getClass();
        // One of two container layouts, chosen by whether the activity's language is
        // right-to-left.
        View view = StringFormatter.inflate(parent, MultiLanguageUtil.isRtlLanguage(activity3) ? 2131558524 : 2131558521, parent, false);
        ExploreViewUtils.applyLabelStyles(view, baseVo.moduleName, baseVo.moduleContent);
        // Logged each time a view is created for the module.
        ExploreLogger.logModuleShow(baseVo.moduleId);
        explore_recycler = view.findViewById(2131362292);
        // Leaves scrolling to the enclosing scroll container instead of the grid.
        explore_recycler.setNestedScrollingEnabled(false);
        // columnCount is the span count, 2 by default; GridLayoutManager rejects a span count
        // below 1.
        explore_recycler.setLayoutManager(new GridLayoutManager(mActivity, baseVo.columnCount));
        gridCardListAdapter = new GridCardListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(gridCardListAdapter);
        // A margin of 0 or less falls back to the default, e.g. itemMarginRight 0 gives 8 dp, 12
        // gives 12 dp, then converted to pixels.
        int hGap = 8;
        if (baseVo.itemMarginRight > 0) {
            hGap = baseVo.itemMarginRight;
        }
        hGap = WorkoutHelper.dpToPx(mActivity, hGap);

        // Same fallback for the vertical gap, with a default of 10 dp.
        int vGap = 10;
        if (baseVo.itemMarginBottom > 0) {
            vGap = baseVo.itemMarginBottom;
        }
        vGap = WorkoutHelper.dpToPx(mActivity, vGap);

        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration();
        // The decoration gets the same span count as the layout manager so its spacing lines up
        // with the columns.
        spacingDecoration.spanCount = baseVo.columnCount;
        spacingDecoration.spacing = hGap;
        spacingDecoration.topSpacing = vGap;
        explore_recycler.addItemDecoration(spacingDecoration);
        if (baseVo != null && baseVo.listItemVos != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Side margins come in dp from the shared AnalyticsLogger instance and are converted
            // per side.
            int sideMargin = AnalyticsLogger.getInstance().marginHorizontal;
            lp.leftMargin = WorkoutHelper.dpToPx(mActivity, sideMargin);
            lp.rightMargin = WorkoutHelper.dpToPx(mActivity, sideMargin);

            // marginBottom defaults to 0, so there is no bottom gap unless it is set.
            lp.bottomMargin = WorkoutHelper.dpToPx(mActivity, baseVo.marginBottom);

            explore_recycler.setLayoutParams(lp);
        }
        return view;
    }

    /**
     * Display settings and items for one grid module, read by both the module and its adapter.
     */
    public static class ModuleVo extends BaseModuleVo {

        public int moduleId;
        public TextBinder moduleName;
        public TextBinder moduleContent;

        @Override
        public boolean init(int version, JSONObject json, EventListener eventListener, Object data) {
            return false;
        }

        @Override
        public int getModuleType() {
            return GridCardListModule.TYPE;
        }

        /**
         * Starts empty and non-null; each entry becomes one card.
         */
        public List<ItemVo> listItemVos = new ArrayList<>();
        public int marginBottom = 0;

        /**
         * 0 keeps the item layout's own height; a positive value is a height in dp.
         */
        public int cardHeight = 0;
        public int itemMarginRight;
        public int itemMarginBottom;

        public int columnCount = 2;

        /**
         * Only the value 4 puts the text over the cover; any other value, including the default 1,
         * uses the outer text block.
         */
        public int textInCoverImage = 1;

        /**
         * One card. onBindViewHolder calls bind on name, des and item_bg without checks, so those
         * must be non-null.
         */
        public static class ItemVo {

            public CoverBinder item_bg;

            public TextBinder name;

            public TextBinder des;

            public ClickEvent event;

        }

    }

    public class GridCardListAdapter extends RecyclerView.Adapter<GridCardListAdapter.GridCardListHolder> {

        private Activity activity;
        private List<ModuleVo.ItemVo> list;

        public GridCardListAdapter(Activity activity, List<ModuleVo.ItemVo> listItemVos) {
            this.list = listItemVos;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // Same list object as the module's listItemVos.
            return list.size();
        }

        @Override
        public GridCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppDataHelper appDataHelper = AppDataHelper.getInstance();
            Activity activity11 = GridCardListModule.this.mActivity;
            appDataHelper.getClass();
            // Item layout is also picked by right-to-left language.
            return new GridCardListHolder(StringFormatter.inflate(parent, MultiLanguageUtil.isRtlLanguage(activity11) ? 2131558523 : 2131558522, parent, false));
        }

        @Override
        public void onBindViewHolder(GridCardListHolder holder, int position) {
            if (activity == null) return;
            final ModuleVo.ItemVo itemVo = list.get(position);
            // A null entry leaves the recycled holder as it was.
            if (itemVo == null) return;

            // Both text blocks are set on every bind because holders are recycled; exactly one
            // ends up visible.
            if (getBaseVo(GridCardListModule.this).textInCoverImage == 4) {
                holder.topTextLayout.setVisibility(View.VISIBLE);
                holder.outerTextLayout.setVisibility(View.GONE);
                itemVo.name.bind(holder.topNameTv);
                itemVo.des.bind(holder.topDesTv);
            } else {
                holder.topTextLayout.setVisibility(View.GONE);
                holder.outerTextLayout.setVisibility(View.VISIBLE);
                itemVo.name.bind(holder.outerNameTv);
                itemVo.des.bind(holder.outerDesTv);
            }

            itemVo.item_bg.bind(holder.cardView);

            // The cast requires the cover view's parent to be a LinearLayout, or a
            // ClassCastException is thrown.
            if (getBaseVo(GridCardListModule.this).cardHeight > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                layoutParams.height = WorkoutHelper.dpToPx(mActivity, getBaseVo(GridCardListModule.this).cardHeight);
                holder.cardView.setLayoutParams(layoutParams);
            }

            // Fires on every bind, so an item scrolled back into view is logged again.
            ExploreLogger.logContentShow(getBaseVo(GridCardListModule.this).moduleId, position);

            // Replaces the cover's listener on each bind, so a recycled holder keeps no earlier
            // listener.
            holder.cardView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // No action is taken on click.
                }
            });
        }

        /**
         * Looks each child view up once when the holder is created, so binds do no lookups.
         */
        public class GridCardListHolder extends RecyclerView.ViewHolder {
            CoverView cardView;
            TextView outerNameTv;
            TextView outerDesTv;

            LinearLayout outerTextLayout;

            LinearLayout topTextLayout;
            TextView topNameTv;
            TextView topDesTv;

            public GridCardListHolder(View v) {
                super(v);
                cardView = v.findViewById(2131362273);
                outerNameTv = v.findViewById(2131362705);
                outerDesTv = v.findViewById(2131362187);

                outerTextLayout = v.findViewById(2131362306);

                topTextLayout = v.findViewById(2131362307);
                topNameTv = v.findViewById(2131362289);
                topDesTv = v.findViewById(2131362300);
            }
        }
    }


    /**
     * Gives the adapter the module's current baseVo, read each time it is called rather than
     * copied.
     */
    private static ModuleVo getBaseVo(GridCardListModule module) {
        return module.baseVo;
    }
}
