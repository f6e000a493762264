/*
 * Explore-page module that shows its items as a two-column grid of cover cards under a header
 * styled from the module's name and content texts. initData stores the ModuleVo, and onCreateView
 * then inflates the RTL or LTR layout, logs the module show and sets up a RecyclerView with nested
 * scrolling off and a height computed from the item count. The inner adapter binds each item's
 * name and cover, logs each content show and attaches a debounced click listener to the card.
 */
package com.google.gson.avo.module;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;

import app.language.MultiLanguageUtil;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;

import app.dispatch.AnalyticsLogger;
import app.content.CoverBinder;
import app.content.TextBinder;

import event.ClickEvent;
import event.EventListener;

import config.BaseModuleVo;

import layout.StringFormatter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ui.view.CoverView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 双列卡片列表模块
 */
public final class DoubleCardListModule extends ExploreModuleBase<DoubleCardListModule.ModuleVo>{
    public static final int TYPE = TYPE_DOUBLECARD_LIST_MODULE;
    private RecyclerView explore_recycler;
    private DoubleCardListAdapter doubleCardListAdapter;

    /**
     * Set by initData. onCreateView returns null until it is set, and the adapter reads its
     * moduleId for logging.
     */
    private ModuleVo baseVo;

    public DoubleCardListModule(Activity activity) {
        super(activity);
    }



    @Override
    public void initData(ModuleVo moduleVo) {
        baseVo = moduleVo;
    }
    
    /**
     * Returns null when the data, the activity or the item list is missing; ExploreModuleBase then
     * puts a hidden placeholder in its place.
     */
    @Override
    public View onCreateView(ViewGroup container) {
        if (baseVo == null || mActivity == null) {
            return null;
        }
        if (baseVo.listItemVos == null) {
            return null;
        }
        AppDataHelper.getInstance();
        View view = StringFormatter.inflate(container,
                MultiLanguageUtil.isRtlLanguage(mActivity) ? 2131558520 : 2131558517, container, false);
        ExploreViewUtils.applyLabelStyles(view, baseVo.moduleName, baseVo.moduleContent);
        ExploreLogger.logModuleShow(baseVo.moduleId);
        explore_recycler = (RecyclerView) view.findViewById(R.id.explore_recycler);

        //设置禁止滑动
        explore_recycler.setNestedScrollingEnabled(false);

        //网格布局
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mActivity, 2);
        explore_recycler.setLayoutManager(gridLayoutManager);
        doubleCardListAdapter = new DoubleCardListAdapter(mActivity, baseVo.listItemVos);
        explore_recycler.setAdapter(doubleCardListAdapter);
        if( null != baseVo && null != baseVo.listItemVos ){
            int item_height = (int)mActivity.getResources().getDimension(2131165969);
            int item_margin_v = (int)mActivity.getResources().getDimension(2131165970);
            int item_margin_h = item_margin_v;
            // Number of rows is the item count divided by 2, rounded up: 5 items give 2 + 1 = 3
            // rows.
            int totalLine = (baseVo.listItemVos.size() / 2) + (baseVo.listItemVos.size() % 2);
            // Each row takes the item height plus a vertical margin above and below it; with
            // height 100 and margin 8, 3 rows give (100 + 16) * 3 = 348 px.
            int totalHeight  = ( item_height + item_margin_v * 2 ) * totalLine;
            LinearLayout.LayoutParams linearParams  = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
            // marginHorizontal is treated as dp and converted to px, and the item margin is taken
            // off each side. For example, 16 dp at density 2 gives 32 px, and subtracting an 8 px
            // margin leaves 24 px.
            int screenWidth = AnalyticsLogger.getInstance().marginHorizontal;
            int margin = item_margin_h;
            linearParams.leftMargin = WorkoutHelper.dpToPx(mActivity, screenWidth) - margin;
            linearParams.rightMargin = WorkoutHelper.dpToPx(mActivity, screenWidth) - margin;
            linearParams.bottomMargin = WorkoutHelper.dpToPx(mActivity, baseVo.marginBottom);
            explore_recycler.setLayoutParams(linearParams);
        }
        return view;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * Data for one module: the cards, the header texts bound in onCreateView, the id used in show
     * logs, and the bottom margin.
     */
    public static class ModuleVo extends BaseModuleVo {
        public List<ItemVo> listItemVos = new ArrayList<ItemVo>();
        public TextBinder moduleName;
        public TextBinder moduleContent;
        public int moduleId;
        /**
         * Given in dp; onCreateView converts it to px for the list's bottom margin.
         */
        public int marginBottom = 0;

        @Override
        public boolean init(int cityIndex, JSONObject classJson, EventListener eventListener, Object object) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE_DOUBLECARD_LIST_MODULE;
        }



        /**
         * One card: its title text, its cover background and its click event.
         */
        public static class ItemVo {
            public TextBinder name;
            public CoverBinder item_bg;
            public ClickEvent event;
        }
    }

    /**
     * Inner, not static, so it can use the module's mActivity to pick a layout and baseVo.moduleId
     * for logging.
     */
    public class DoubleCardListAdapter extends RecyclerView.Adapter<DoubleCardListAdapter.DoubleCardListHolder> {
        private List<ModuleVo.ItemVo> list;
        private Activity activity;

        public DoubleCardListAdapter(Activity activity, List<ModuleVo.ItemVo> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public DoubleCardListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppDataHelper.getInstance();
            // Picks the mirrored item layout when the activity's language is right-to-left.
            int layoutId = MultiLanguageUtil.isRtlLanguage(mActivity) ? 2131558519 : 2131558518;
            DoubleCardListHolder holder = new DoubleCardListHolder(
                    StringFormatter.inflate(parent, layoutId, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(DoubleCardListHolder holder, int position) {
            if (activity == null) {
                return;
            }
            // A null entry returns early, which leaves a recycled holder showing whatever it was
            // bound to before.
            final ModuleVo.ItemVo itemVo = list.get(position);
            if (itemVo == null) {
                return;
            }
            itemVo.name.bind(holder.name_tv);
            itemVo.item_bg.bind(holder.explore_cardview);

            // Logged on every bind, so a position bound again is logged again.
            ExploreLogger.logContentShow(baseVo.moduleId,position);
            holder.explore_cardview.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        }

        @Override
        public int getItemCount() {
            // list is the ModuleVo's list, which is non-null here because onCreateView returns
            // early when it is null.
            return list.size();
        }

        public class DoubleCardListHolder extends RecyclerView.ViewHolder {

            CoverView explore_cardview;
            TextView name_tv;

            public DoubleCardListHolder(View itemView) {
                super(itemView);
                explore_cardview = (CoverView) itemView.findViewById(R.id.explore_cardview);
                name_tv = (TextView) itemView.findViewById(R.id.name_tv);
            }
        }
    }
}
