/*
 * Builds an explore-screen section that shows a sideways-scrolling grid of cover cards read from
 * JSON. ModuleVo.init reads the module labels, layout numbers, cover sizes and child items from
 * the module JSON, and initData stores the resulting vo. onCreateView then inflates the RTL or LTR
 * layout and runs initSize to turn the vo's sizes into cached pixel fields. It then attaches a
 * horizontal GridLayoutManager with rownum rows, the adapter, a scroll tracker and the spacing
 * decoration. On each bind the adapter reads those cached sizes and the vo's textInCoverImage, so
 * initSize has to run before any card is bound.
 */
package com.google.gson.avo.module;

import app.workout.WorkoutHelper;

import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreScrollTracker;
import app.dispatch2.ExploreViewUtils;

import layout.StringFormatter;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import config.BaseModuleVo;

import app.dispatch.AnalyticsLogger;
import app.content.CoverBinder;
import app.content.IconStyle;
import app.content.TextBinder;

import event.ClickEvent;
import event.EventListener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ui.view.CoverView;
import com.google.android.ui.view.IconView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HorizontalListModule extends ExploreModuleBase<HorizontalListModule.ModuleVo> {

    public static final  int TYPE = 9;

    /**
     * Fallback sizes for cover height, width and side margins, used when a style key is present
     * but optInt cannot read it as an int; ModuleVo also starts its fields from these values.
     */
    private static final int COVERIMAGE_HEIGHT_DEFAULT = 95;
    private static final int COVERIMAGE_WIDTH_DEFAULT = 130;
    private static final int COVERIMAGE_LEFTMARGIN_DEFAULT = 0;
    private static final int COVERIMAGE_RIGHTMARGIN_DEFAULT = 8;
    /**
     * Pixel copies of the vo's cover sizes, filled by initSize; they stay 0 until onCreateView
     * reaches initSize, and the adapter reads them for every card.
     */
    private int coverImageHeight;
    private int coverImageWidth;
    private int coverImageMarginLeft;
    private int coverImageMarginRight;

    /**
     * Full cell width: cover width plus left and right margin, applied to every item view so each
     * column is exactly one card wide.
     */
    private int itemWidth;


    /**
     * Set by initData; onCreateView returns null while it is missing.
     */
    private ModuleVo baseVo;

    private HorizontalListAdapter horizontalListAdapter;

    public HorizontalListModule(Activity activity) {
        super(activity);
    }


    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(ModuleVo vo) {
        this.baseVo = vo;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        AppDataHelper.getInstance();
        // The layout follows text direction, so the module labels mirror in right-to-left
        // languages.
        int layoutId = MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_horizont_item_list_rtl : R.layout.explore_horizont_item_list;
        View view = StringFormatter.inflate(parent, layoutId, parent, false);

        // With no vo, no item list or no activity the method returns null and the inflated view is
        // not used.
        if (baseVo == null || ModuleVo.getItemList(baseVo) == null || mActivity == null) {
            return null;
        }
        ExploreLogger.logModuleShow(baseVo.moduleId);
        ExploreViewUtils.applyLabelStyles(view, ModuleVo.getModuleNameStyle(baseVo), ModuleVo.getModuleContentStyle(baseVo));
        // Must run before the adapter is created, because onBindViewHolder sizes each card from
        // the pixel fields this call fills.
        initSize();
        RecyclerView explore_recycler = view.findViewById(R.id.explore_recycler);
        // Turning nested scrolling off keeps this list from taking part in nested scrolling with
        // its parent.
        explore_recycler.setNestedScrollingEnabled(false);
        // A horizontal GridLayoutManager lays out rownum rows that scroll sideways and fills each
        // column first; with rownum 2, items 0 and 1 share the first column and items 2 and 3 the
        // next. ModuleVo.init keeps rownum at 1 or more, which this span count needs.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mActivity, baseVo.rownum);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        explore_recycler.setLayoutManager(linearLayoutManager);
        // The adapter stores the vo's own item list rather than a copy, so a later update() also
        // changes the vo's items.
        horizontalListAdapter = new HorizontalListAdapter(mActivity, ModuleVo.getItemList(baseVo));
        explore_recycler.setAdapter(horizontalListAdapter);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gap under the whole grid comes from the vo's marginBottom after dpToPx.
        layoutParams.bottomMargin = WorkoutHelper.dpToPx(mActivity, baseVo.marginBottom);
        explore_recycler.setLayoutParams(layoutParams);

        explore_recycler.addOnScrollListener(new ExploreScrollTracker(mActivity, baseVo.moduleId) );
        // The gap between rows comes from rowMargin and the gap before the first column from the
        // shared marginHorizontal, both passed through dpToPx first.
        explore_recycler.addItemDecoration(new GridSpacingItemDecoration(baseVo.rownum, WorkoutHelper.dpToPx(mActivity, baseVo.rowMargin), WorkoutHelper.dpToPx(mActivity, AnalyticsLogger.getInstance().marginHorizontal) ));
        return view;
    }

    /**
     * Does nothing without an activity, which leaves every cached size at 0; otherwise it works in
     * the order below.
     */
    private void initSize(){
        if( mActivity == null){
            return ;
        }
        // The vo's four size fields are overwritten in place with their dpToPx results, so from
        // here on the vo holds pixel values rather than the values read from JSON.
        baseVo.coverImageHeight = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageHeight);
        baseVo.coverImageWidth = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageWidth);
        baseVo.coverImageMarginLeft = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageMarginLeft);
        baseVo.coverImageMarginRight = WorkoutHelper.dpToPx(mActivity, baseVo.coverImageMarginRight);
        // With the default sizes this is the sum of the dpToPx results for 130, 0 and 8.
        int w = baseVo.coverImageWidth + baseVo.coverImageMarginLeft + baseVo.coverImageMarginRight;
        this.itemWidth = w;
        this.coverImageHeight = baseVo.coverImageHeight;
        this.coverImageWidth = baseVo.coverImageWidth;
        this.coverImageMarginLeft = baseVo.coverImageMarginLeft;
        this.coverImageMarginRight = baseVo.coverImageMarginRight;
    }



    /**
     * Binds each ItemVo to a card: the size comes from the module's cached pixel fields and the
     * text placement from baseVo.textInCoverImage.
     */
    public class HorizontalListAdapter extends RecyclerView.Adapter<HorizontalListAdapter.HorizontalListViewHolder> {
        private Activity activity;
        private List<ModuleVo.ItemVo> list;

        public HorizontalListAdapter(Activity mActivity, List<ModuleVo.ItemVo> itemList) {
            this.list = itemList;
            this.activity = mActivity;
        }

        @Override
        public HorizontalListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppDataHelper.getInstance();
            int layoutId = MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_item_horizontal_list_rtl : R.layout.explore_item_horizontal_list;
            return new HorizontalListViewHolder(StringFormatter.inflate(parent, layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(HorizontalListViewHolder holder, int position) {
            // Binding needs the activity the adapter was built with; without it the holder is left
            // unchanged.
            if(activity == null){
                return ;
            }
            try{
                if(baseVo!=null){
                    // Only one text container is shown per code: 4 for top, 3 for center, 2 for
                    // inside the cover, any other value for outside. The others are hidden because
                    // a recycled holder keeps the visibility an earlier bind gave it.
                    if(baseVo.textInCoverImage==4){
                        // top
                        holder.explore_name_tv_in.setVisibility(View.GONE);
                        holder.explore_name_tv_out.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.GONE);
                        holder.explore_text_ll_top.setVisibility(View.VISIBLE);
                    }else if(baseVo.textInCoverImage==3){
                        // center
                        holder.explore_name_tv_in.setVisibility(View.GONE);
                        holder.explore_name_tv_out.setVisibility(View.GONE);
                        holder.explore_text_ll_top.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.VISIBLE);
                    }else if(baseVo.textInCoverImage==2){
                        // name inside the cover
                        holder.explore_name_tv_out.setVisibility(View.GONE);
                        holder.explore_name_tv_top.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.GONE);
                        holder.explore_name_tv_in.setVisibility(View.VISIBLE);
                    }else{
                        // name outside the cover
                        holder.explore_name_tv_in.setVisibility(View.GONE);
                        holder.explore_text_ll_center.setVisibility(View.GONE);
                        holder.explore_text_ll_top.setVisibility(View.GONE);
                        holder.explore_name_tv_out.setVisibility(View.VISIBLE);
                    }
                }


                // Cover size and side margins come from the cached pixel fields, so every one of
                // them is 0 if initSize never ran.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(coverImageWidth, coverImageHeight);
                lp.leftMargin = coverImageMarginLeft;
                lp.rightMargin = coverImageMarginRight;
                lp.bottomMargin=0;

                // Codes 2 and 3 put text over the cover, and only they get a bottom margin taken
                // from the dp_1 dimension; every other code keeps a bottom margin of 0.
                if(baseVo!=null && ( baseVo.textInCoverImage==2 || baseVo.textInCoverImage==3 )){
                    if(mActivity!=null){
                        lp.bottomMargin=(int)mActivity.getResources().getDimension(R.dimen.dp_1);
                    }
                }else{
                    lp.bottomMargin=0;
                }


                holder.explore_iconcard.setLayoutParams(lp);
                // Each item view is given the full cell width, so the columns keep even spacing;
                // its height wraps the content.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
            }catch (Exception e){
                e.printStackTrace();
            }

            ModuleVo.ItemVo itemVo = list.get(position);
            if( itemVo == null){
                return ;
            }

            // Logged on every bind, so an item that scrolls out and back into view is logged
            // again.
            ExploreLogger.logContentShow(baseVo.moduleId, position);
            // The small icon shows only when bind returns true; its background is then set to
            // transparent, and it is hidden otherwise.
            if(itemVo.iconStyle!=null && itemVo.iconStyle.bind( holder.explore_smallIcon, -1, -1)){
                holder.explore_smallIcon.setBackgroundColor(Color.TRANSPARENT);
                holder.explore_smallIcon.setVisibility(View.VISIBLE);
            }else{
                holder.explore_smallIcon.setVisibility(View.GONE);
            }

            // The name goes into the same container the visibility switch above made visible.
            // Short content is used only for the top and center codes, and is hidden when it is
            // missing or its bind returns false.
            if(itemVo.nameStyle != null){
                if(baseVo.textInCoverImage==4){ // top
                    itemVo.nameStyle.bind( holder.explore_name_tv_top);
                    if( itemVo.shortContentStyle != null && itemVo.shortContentStyle.bind( holder.explore_shortcontent_tv_top) ){
                        holder.explore_shortcontent_tv_top.setVisibility(View.VISIBLE);
                    }else{
                        holder.explore_shortcontent_tv_top.setVisibility(View.GONE);
                    }
                }else if(baseVo.textInCoverImage==3){ // center
                    itemVo.nameStyle.bind( holder.explore_name_tv_center);
                    if( itemVo.shortContentStyle != null && itemVo.shortContentStyle.bind( holder.explore_shortcontent_tv_center ) ){
                        holder.explore_shortcontent_tv_center.setVisibility(View.VISIBLE);
                    }else{
                        holder.explore_shortcontent_tv_center.setVisibility(View.GONE);
                    }
                }else if(baseVo.textInCoverImage==2){ // name inside the cover
                    itemVo.nameStyle.bind( holder.explore_name_tv_in);
                }else{ // name outside the cover
                    itemVo.nameStyle.bind( holder.explore_name_tv_out);
                }
            }
            // The cover is bound only when the item has a cover style; init sets one for every
            // item it parses.
            if(itemVo.coverStyle != null){
                itemVo.coverStyle.bind( holder.explore_iconcard );
            }

            holder.explore_iconcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item clicks trigger no action
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        /**
         * Clears and refills the list the adapter was built with, which is the vo's itemList, then
         * redraws every row.
         */
        public void update(List<ModuleVo.ItemVo> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Looks up every text variant once, so onBindViewHolder only switches which ones are
         * visible.
         */
        public class HorizontalListViewHolder extends RecyclerView.ViewHolder {
            CoverView explore_iconcard;
            TextView explore_name_tv_out,explore_name_tv_in,explore_name_tv_center,explore_name_tv_top;
            TextView explore_shortcontent_tv_center,explore_shortcontent_tv_top;
            LinearLayout explore_text_ll_center,explore_text_ll_top;
            IconView explore_smallIcon;

            public HorizontalListViewHolder(View itemView) {
                super(itemView);
                explore_iconcard=itemView.findViewById(R.id.explore_iconcard);
                explore_name_tv_out=itemView.findViewById(R.id.explore_name_tv_out);
                explore_smallIcon=itemView.findViewById(R.id.explore_smallIcon);

                explore_name_tv_in=itemView.findViewById(R.id.explore_name_tv_in);

                explore_text_ll_center=itemView.findViewById(R.id.explore_text_ll_center);
                explore_name_tv_center=itemView.findViewById(R.id.explore_name_tv_center);
                explore_shortcontent_tv_center=itemView.findViewById(R.id.explore_shortcontent_tv_center);

                explore_text_ll_top=itemView.findViewById(R.id.explore_text_ll_top);
                explore_name_tv_top=itemView.findViewById(R.id.explore_name_tv_top);
                explore_shortcontent_tv_top=itemView.findViewById(R.id.explore_shortcontent_tv_top);
            }
        }
    }



    /**
     * Adds spacing to the horizontal grid. Position % spanCount is an item's row within its
     * column, so every row but the first gets spacing on top, and positions below spanCount, the
     * first column, get leftMargin. With spanCount 2, position 3 gets only top spacing, position 1
     * gets both and position 0 only the left margin.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private int leftMargin;

        public GridSpacingItemDecoration(int spanCount, int spacing,int leftMargin) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.leftMargin = leftMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            try{
                int itemPosition = parent.getChildAdapterPosition(view);
                int column = itemPosition % spanCount;
                if (column > 0) {
                    outRect.top = spacing;
                }
                if(itemPosition < spanCount){
                    outRect.left = leftMargin;
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The info of module
     */
    public static class ModuleVo extends BaseModuleVo {
        /**
         * Module id given to init; it is used when logging module and content shows and by the
         * scroll tracker.
         */
        public int moduleId;
        private TextBinder moduleNameStyle;
        private TextBinder moduleContentStyle;

        /**
         * Cover size and margins start as the values read from the style JSON; initSize later
         * replaces them with their dpToPx results.
         */
        public int coverImageHeight = COVERIMAGE_HEIGHT_DEFAULT;
        public int coverImageWidth = 130;
        public int coverImageMarginLeft = COVERIMAGE_LEFTMARGIN_DEFAULT;
        public int coverImageMarginRight = COVERIMAGE_RIGHTMARGIN_DEFAULT;
        /**
         * Text position code read from submodname_position; the adapter handles 2, 3 and 4 apart
         * and treats every other value as text outside the cover.
         */
        public int textInCoverImage = 1;
        public int marginBottom = 0;
        /**
         * Number of grid rows; init puts any value of 0 or less back to 1.
         */
        public int rownum = 1;
        public int rowMargin = 0;

        private List<ItemVo> itemList = new ArrayList<>();

        @Override
        public int getModuleType() {
            return TYPE;
        }

        /**
         * Returns false when the data object or any child's name or icon object is missing, since
         * getJSONObject then throws JSONException, and also when there is no childs entry. Items
         * added before a failure stay in itemList.
         */
        @Override
        public boolean init(int moduleId, JSONObject itemJson, EventListener listener, Object parcelObj) {
            try {
                this.moduleId = moduleId;
                JSONObject dataObj = itemJson.getJSONObject("data");
                if (dataObj.has("modname")) {
                    moduleNameStyle = new TextBinder(dataObj.getJSONObject("modname"));
                }
                if (dataObj.has("modcontent")) {
                    moduleContentStyle = new TextBinder(dataObj.getJSONObject("modcontent"));
                }

                // Module-level settings are read before the children, so they are already set even
                // when init later returns false.
                marginBottom = ExploreViewUtils.getMarginBottom(itemJson);

                // The span count has to be positive for GridLayoutManager and for the decoration's
                // position % spanCount, so values of 0 or less become 1.
                if( itemJson.has("rownum")) {
                    rownum = itemJson.optInt("rownum", 1);
                    if( rownum <= 0 ){
                        rownum = 1;
                    }
                }
                if( itemJson.has("rowmargin")) {
                    rowMargin = itemJson.optInt("rowmargin", 0);
                }

                if( itemJson.has("submodname_position")) {
                    textInCoverImage = itemJson.optInt("submodname_position",1);
                }

                // Each style key keeps its current value when absent and falls back to its default
                // when present but not readable as an int.
                if (itemJson.has("style")) {
                    JSONObject style = itemJson.getJSONObject("style");
                    if( style.has("itemheight")){
                        coverImageHeight = style.optInt( "itemheight", COVERIMAGE_HEIGHT_DEFAULT);
                    }
                    if( style.has("itemwidth")){
                        coverImageWidth = style.optInt( "itemwidth", COVERIMAGE_WIDTH_DEFAULT);
                    }
                    if( style.has("marginleft")){
                        coverImageMarginLeft = style.optInt( "marginleft", COVERIMAGE_LEFTMARGIN_DEFAULT);
                    }
                    if( style.has("marginright")){
                        coverImageMarginRight = style.optInt( "marginright", COVERIMAGE_RIGHTMARGIN_DEFAULT);
                    }
                }



                if(!dataObj.has("childs")){
                    return false;
                }

                // Children are read from data.childs.datavalue, an array of objects that each hold
                // their own data object.
                JSONArray jsonArray = dataObj.getJSONObject("childs").getJSONArray("datavalue");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObj = jsonArray.getJSONObject(i);
                    if (itemObj == null) {
                        continue;
                    }
                    JSONObject itemDataObj = itemObj.getJSONObject("data");
                    if (itemDataObj == null) {
                        continue;
                    }
                    ItemVo itemVo = new ItemVo();
                    // name and icon are required and shortcontent and smallicon are optional, so
                    // only the last two are checked with has() first.
                    itemVo.nameStyle = new TextBinder(itemDataObj.getJSONObject("name"));
                    if( itemDataObj.has("shortcontent")){
                        itemVo.shortContentStyle = new TextBinder(itemDataObj.getJSONObject("shortcontent"));
                    }
                    itemVo.coverStyle = new CoverBinder( itemDataObj.getJSONObject("icon") );
                    if( itemDataObj.has("smallicon")) {
                        itemVo.iconStyle = new IconStyle(itemDataObj.getJSONObject("smallicon"));
                    }
                    if( itemObj.has("clickevent")){
                        itemObj.getJSONObject("clickevent");
                        // items with a click event abort parsing
                        throw new NullPointerException();
                    }
                    itemList.add(itemVo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        public static class ItemVo {
            public TextBinder nameStyle;
            public TextBinder shortContentStyle;
            public CoverBinder coverStyle;
            public ClickEvent clickEvent;
            public IconStyle iconStyle;
        }

        /**
         * Returns the vo's own list as a raw List, so callers share it and can change it.
         */
        public static List getItemList(ModuleVo vo ){
            return vo.itemList;
        }
        public static TextBinder getModuleNameStyle(ModuleVo vo ){
            return vo.moduleNameStyle;
        }
        public static TextBinder getModuleContentStyle(ModuleVo vo ){
            return vo.moduleContentStyle;
        }
    }

    /**
     * Static accessors for the module's private state; the size values are pixels and read 0 until
     * onCreateView has run initSize.
     */
    public static ModuleVo getBaseVo(HorizontalListModule module ){
        return module.baseVo;
    }
    public static int getCoverImageHeight(HorizontalListModule module ){
        return module.coverImageHeight;
    }
    public static int getCoverImageWidth(HorizontalListModule module ){
        return module.coverImageWidth;
    }
    public static int getCoverImageMarginLeft(HorizontalListModule module ){
        return module.coverImageMarginLeft;
    }
    public static int getCoverImageMarginRight(HorizontalListModule module ){
        return module.coverImageMarginRight;
    }

    public static int getItemWidth(HorizontalListModule module ){
        return module.itemWidth;
    }
}
