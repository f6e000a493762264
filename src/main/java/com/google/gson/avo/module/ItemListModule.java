/*
 * Builds an explore-screen section that shows a vertical list of rows, each a name with an
 * optional icon. initData stores an ItemListModuleVo. onCreateView then inflates the RTL or LTR
 * layout, applies the module labels, indents the list from its leading edge and attaches an
 * ItemListAdapter over the vo's listItemVos. The adapter binds each row and logs it as shown.
 */
package com.google.gson.avo.module;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;

import app.workout.WorkoutHelper;

import layout.StringFormatter;

import app.language.MultiLanguageUtil;

import app.util.AppDataHelper;

import config.BaseModuleVo;

import app.dispatch.AnalyticsLogger;
import app.content.IconStyle;
import app.content.TextBinder;

import event.ClickEvent;
import event.EventListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ui.view.IconView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ItemListModule extends ExploreModuleBase<ItemListModule.ItemListModuleVo> {

    public static final int TYPE = 13;

    /**
     * Set by initData; onCreateView returns null while it is missing.
     */
    private ItemListModuleVo baseVo;
    private RecyclerView explore_recycler;
    private ItemListAdapter itemListAdapter;

    public ItemListModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    public static ItemListModuleVo getBaseVo(ItemListModule module) {
        return module.baseVo;
    }

    @Override
    public void initData(ItemListModuleVo itemListModuleVo) {
        this.baseVo = itemListModuleVo;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Without a vo, an activity or an item list the method returns null before inflating
        // anything or logging the module.
        if ( baseVo == null || mActivity == null ) {
            return null;
        }

        if (baseVo.listItemVos == null) {
            return null;
        }

        ExploreLogger.logModuleShow(baseVo.moduleId);

        AppDataHelper.getInstance();
        int layoutId = MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_item_list_rtl : R.layout.explore_item_list;

        View view = StringFormatter.inflate(parent, layoutId, parent, false);
        ExploreViewUtils.applyLabelStyles(view,baseVo.moduleName,baseVo.moduleContent);

		explore_recycler = view.findViewById(R.id.explore_recycler);
        explore_recycler.setNestedScrollingEnabled(false);

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppDataHelper.getInstance();
        // The indent goes on the right in right-to-left languages and on the left otherwise, so it
        // always sits at the leading edge; its size is the shared marginHorizontal after dpToPx.
        if(MultiLanguageUtil.isRtlLanguage(mActivity)) {
            lp.rightMargin= WorkoutHelper.dpToPx(mActivity, AnalyticsLogger.getInstance().marginHorizontal);
        }else{
            lp.leftMargin= WorkoutHelper.dpToPx(mActivity, AnalyticsLogger.getInstance().marginHorizontal);
        }
        // The bottom gap under the list comes from the vo's marginBottom after dpToPx.
        lp.bottomMargin= WorkoutHelper.dpToPx(mActivity, baseVo.marginBottom);
        explore_recycler.setLayoutParams(lp);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		explore_recycler.setLayoutManager(linearLayoutManager);
        // The adapter keeps the vo's listItemVos itself rather than a copy.
        itemListAdapter = new ItemListAdapter( mActivity, baseVo.listItemVos );
        explore_recycler.setAdapter(itemListAdapter);

        return view;
    }

    /**
     * The info of module
     */
    public static class ItemListModuleVo extends BaseModuleVo {
        public int moduleId;
        public TextBinder moduleName;
        public TextBinder moduleContent;
        /**
         * Rows in display order; each entry needs a name, because binding uses it without a null
         * check.
         */
        public List<ItemVo> listItemVos = new ArrayList<>();
        public int marginBottom = 0;

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int moduleId, JSONObject itemJson, EventListener listener, Object parcelObj) {
            return false;
        }

        /**
         * name is required for every entry and icon may be null; the adapter does not read event.
         */
        public static class ItemVo {
            public TextBinder name;
            public IconStyle icon;
            public ClickEvent event;
        }
    }

    /**
     * Binds each ItemVo to one row: the name is always bound and the icon is shown only when it
     * binds.
     */
    public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListHolder> {
        private Activity activity;
        private List<ItemListModuleVo.ItemVo> list;
        public ItemListAdapter(Activity mActivity, List<ItemListModuleVo.ItemVo> list) {
            this.list = list;
            activity = mActivity;
        }

        @Override
        public ItemListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppDataHelper.getInstance();
            int layoutId = MultiLanguageUtil.isRtlLanguage(mActivity) ? R.layout.explore_item_list_item_rtl : R.layout.explore_item_list_item;
            return new ItemListHolder(StringFormatter.inflate(parent, layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemListHolder holder, int position) {
            // Binding needs the activity the adapter was built with; without it the row is left
            // unchanged.
            if( activity == null){
                return ;
            }
            final ItemListModuleVo.ItemVo itemVo = this.list.get(position);
            if (itemVo == null) {
                return;
            }
            itemVo.name.bind( holder.name_tv );
            // The icon shows only when one exists and its bind returns true, and it is hidden
            // otherwise, so a recycled row does not keep an icon from an earlier item.
            if (itemVo.icon != null && itemVo.icon.bind(holder.icon_iv, -1, -1)) {
                holder.icon_iv.setVisibility(View.VISIBLE);
            } else {
                holder.icon_iv.setVisibility(View.GONE);
            }

            // Logged on every bind, so a row that scrolls back into view is logged again.
            ExploreLogger.logContentShow(baseVo.moduleId, position );

            holder.v.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // item clicks trigger no action
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }


        /**
         * v is the whole row view, and the click listener is set on it.
         */
        public class ItemListHolder extends RecyclerView.ViewHolder  {
            View v;
            IconView icon_iv;
            TextView name_tv;
            public ItemListHolder(View itemView) {
                super(itemView);
                v = itemView;
                icon_iv = itemView.findViewById(R.id.icon_iv);
                name_tv = itemView.findViewById(R.id.name_tv);
            }
        }
    }
}
