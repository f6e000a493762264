/*
 * An explore module of type 3 that shows items in horizontally paged groups, each page stacking
 * several item rows vertically. initData copies its settings and the page lists from a
 * ListModuleVo. onCreateView inflates the container, calls initSize, sizes the RecyclerView to
 * page_item rows, and then calls initViewPager to install a paging layout manager and the adapter.
 * The adapter builds each page's rows by hand from the shared pixel sizes. Page selections log
 * content-show events at most once per page, tracked in sendedPageSet. initData must run before
 * onCreateView because every size is derived from the values it copies.
 */
package com.google.gson.avo.module;

import app.workout.WorkoutHelper;

import app.dispatch.AnalyticsLogger;
import app.content.IconStyle;
import app.content.TextBinder;

import app.dispatch2.DebouncedClickListener;
import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreScrollTracker;
import app.dispatch2.ExploreState;
import app.dispatch2.ExploreViewUtils;

import app.language.MultiLanguageUtil;
import app.util.AppDataHelper;

import config.BaseModuleVo;

import layout.StringFormatter;

import event.ClickEvent;
import event.EventListener;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ui.view.IconView;
import com.google.android.utils.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class PageListModule extends ExploreModuleBase<PageListModule.ListModuleVo> {

    public static final int TYPE = 3;
    /**
     * Default rows per page and default icon size in dp, used as the value object's defaults.
     */
    private static final int PAGE_ITEM = 3;
    private static final int ICON_SIZE = 88;
    private static final int CONTENT_TEXT_SIZE = 14;
    private static final int NAME_TEXT_SIZE = 18;

    private int page_item;
    private int iconSize;
    private int iconMarginLeft;
    private int iconMargin;
    private float minitemHeight;
    private int marginBottom = 0;
    private int itemMarginLeft = 0;

    private ListViewPageAdapter listViewPageAdapter;
    private List<List<ListModuleVo.ListItemVo>> listItemVos;
    private RecyclerView recyclerView;
    private int itemWidth;
    /**
     * Page positions whose items have already been logged, so each page is reported at most once.
     */
    private Set<Integer> sendedPageSet = new HashSet<>();
    private int mThisPosition = 0;
    private int moduleId;
    private TextBinder moduleName;
    private TextBinder moduleContent;

    public PageListModule(Activity activity) {
        super(activity);
    }

    /**
     * Converts dp values to pixels in place: iconSize and iconMarginLeft arrive in dp from
     * initData and leave in px, so a second call would convert them again.
     */
    private void initSize() {
        if (mActivity == null) {
            return;
        }
        iconMargin = WorkoutHelper.dpToPx(mActivity, 4 * 2);
        minitemHeight = mActivity.getResources().getDimension(2131165977);
        iconSize = WorkoutHelper.dpToPx(mActivity, iconSize);
        // When the icon is shorter than the minimum row height, half the gap is added to each
        // vertical margin so the row reaches that height. For example, an 8px margin with a 176px
        // icon and a 200px minimum gives 8 + 12 = 20px, and a row of 176 + 40 = 216px.
        if (iconSize < minitemHeight) {
            iconMargin = (int) (iconMargin + (minitemHeight - iconSize) / 2f);
        }
        iconMarginLeft = WorkoutHelper.dpToPx(mActivity, iconMarginLeft);
    }

    private void initViewPager() {
        if (mActivity == null || listItemVos == null) {
            return;
        }
        // Page width is the screen width minus 40dp of horizontal padding; for example, a 1080px
        // screen at density 3 gives 1080 - 120 = 960px.
        int padding = WorkoutHelper.dpToPx(mActivity, 20 * 2);
        itemWidth = mActivity.getResources().getDisplayMetrics().widthPixels - padding;
        ViewPagerLayoutManager linearLayoutManager = new ViewPagerLayoutManager(RecyclerView.HORIZONTAL);
        linearLayoutManager.managerHelper = new ViewPagerLayoutManager.ManagerHelper(linearLayoutManager);
        linearLayoutManager.pageHelper = new ViewPagerLayoutManager.PageHelper();

        linearLayoutManager.pagerListener = new ViewPagerLayoutManager.OnPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            // mThisPosition starts at 0 and repeated reports of the current page are ignored, so
            // each page change logs only once.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (position == mThisPosition) {
                    return;
                }
                mThisPosition = position;
                sendedPagePosition(mThisPosition);
            }
        };
        // Page 0 is logged here directly, because the listener ignores position 0 while
        // mThisPosition is still 0.
        sendedPagePosition(0);
        recyclerView.setLayoutManager(linearLayoutManager);
        listViewPageAdapter = new ListViewPageAdapter(mActivity, listItemVos);
        recyclerView.setAdapter(listViewPageAdapter);
    }

    /**
     * Logs one content-show event for each non-null item on the page at the given position, the
     * first time that page is seen. Out-of-range positions and null pages are ignored, and any
     * exception is only printed.
     */
    private void sendedPagePosition(int position) {
        try {
            if (listItemVos == null) {
                return;
            }
            if (listItemVos.size() <= position) {
                return;
            }
            List<ListModuleVo.ListItemVo> list = listItemVos.get(position);
            if (list != null && !sendedPageSet.contains(position)) {
                for (ListModuleVo.ListItemVo listItemVo : list) {
                    if (listItemVo == null) {
                        continue;
                    }
                    // The page position is logged, not the item index, so a page of 3 items logs
                    // the same position 3 times.
                    ExploreLogger.logContentShow(moduleId, position);
                }
                sendedPageSet.add(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(ListModuleVo moduleVo) {
        // A null value object leaves every field as it was.
        if (moduleVo == null) {
            return;
        }
        // The page lists are shared with the value object rather than copied.
        this.listItemVos = moduleVo.listItemVos;
        this.moduleName = moduleVo.moduleName;
        this.moduleContent = moduleVo.moduleContent;
        this.page_item = moduleVo.page_item;
        this.iconSize = moduleVo.iconSize;
        this.iconMarginLeft = moduleVo.iconMarginLeft;
        this.marginBottom = moduleVo.marginBottom;
        this.moduleId = moduleVo.moduleId;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        if (mActivity == null) {
            return null;
        }
        ExploreLogger.logModuleShow(moduleId);
        AppDataHelper.getInstance();
        int layoutId = MultiLanguageUtil.isRtl(mActivity) ? 2131558542 : 2131558539;
        LinearLayout root = (LinearLayout) StringFormatter.inflate(parent, layoutId, parent, false);
        ExploreViewUtils.applyLabelStyles(root, moduleName, moduleContent);
        this.recyclerView = root.findViewById(R.id.explore_recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        initSize();
        // Height is the number of rows times the row height; with 3 rows, a 176px icon and 8px
        // margins this is (176 + 16) * 3 = 576px.
        int height = (iconSize + iconMargin * 2) * page_item;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.bottomMargin = WorkoutHelper.dpToPx(mActivity, marginBottom);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.addOnScrollListener(new ExploreScrollTracker(mActivity, moduleId));
        // The global horizontal margin is converted from dp and added to the icon's start margin
        // in every row.
        itemMarginLeft = WorkoutHelper.dpToPx(mActivity, AnalyticsLogger.getInstance().marginHorizontal);
        // Must run after recyclerView is assigned and initSize has run, because it attaches to
        // that view and reads the pixel sizes.
        initViewPager();
        return root;
    }

    public class ListViewPageAdapter extends RecyclerView.Adapter<ListViewPageAdapter.ListViewHould> {
        private List<List<ListModuleVo.ListItemVo>> listItemVoList;
        private Activity context;

        public ListViewPageAdapter(Activity context, List<List<ListModuleVo.ListItemVo>> listItemVoList) {
            this.context = context;
            this.listItemVoList = listItemVoList;
        }

        /**
         * Always hides the tag view; tagVo is not read.
         */
        private void selectTag(TextView tv, ExploreState tagVo) {
            tv.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return listItemVoList.size();
        }

        @Override
        public void onBindViewHolder(ListViewHould listViewHould, final int i) {
            // The last page takes the full width, while the other pages are itemWidth wide.
            if (i == listItemVoList.size() - 1) {
                listViewHould.view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                listViewHould.view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listViewHould.view.setTag(Integer.valueOf(i));
            // A recycled page container still holds the rows of the page it last showed, so they
            // are cleared before new rows are added.
            listViewHould.view.removeAllViews();
            for (final ListModuleVo.ListItemVo vo : listItemVoList.get(i)) {
                AppDataHelper.getInstance();
                int layoutId = MultiLanguageUtil.isRtl(mActivity) ? 2131558541 : 2131558540;
                context.getLayoutInflater();
                // The row layout is inflated with attachToRoot false and added by addView at the
                // end of the loop.
                View itemLayout = LayoutInflater.from(context).inflate(layoutId, listViewHould.view, false);
                IconView iconView = itemLayout.findViewById(R.id.explore_cover_image_iv);
                TextView name = itemLayout.findViewById(2131362285);
                TextView content = itemLayout.findViewById(R.id.explore_content_tv);
                View spaceView = itemLayout.findViewById(R.id.space_view);
                TextView explore_tag_tv = itemLayout.findViewById(R.id.explore_tag_tv);
                // Rows on the full-width last page are fixed to itemWidth, which matches the width
                // of rows on the other pages.
                if (i == listItemVoList.size() - 1) {
                    itemLayout.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, iconMargin * 2 + iconSize));
                } else {
                    itemLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iconMargin * 2 + iconSize));
                }
                int newIconSize = iconSize;
                // A square icon of iconSize pixels, centred vertically by constraining both top
                // and bottom to the parent (ConstraintLayout uses 0 as the parent id).
                ConstraintLayout.LayoutParams iconParams = new ConstraintLayout.LayoutParams(newIconSize, newIconSize);
                iconParams.bottomToBottom = 0;
                iconParams.topToTop = 0;

                AppDataHelper.getInstance();
                // In RTL the icon is anchored to the right edge, with the same combined margin
                // that LTR applies on the left.
                if (MultiLanguageUtil.isRtl(context)) {
                    iconParams.rightToRight = 0;
                    iconParams.rightMargin = iconMarginLeft + itemMarginLeft;
                } else {
                    iconParams.leftToLeft = 0;
                    iconParams.leftMargin = iconMarginLeft + itemMarginLeft;
                }
                iconView.setLayoutParams(iconParams);

                try {
                    ConstraintLayout.LayoutParams spaceParams = (ConstraintLayout.LayoutParams) spaceView.getLayoutParams();
                    // When the minimum row height exceeds the icon, the spacer's bottom is
                    // anchored to a view other than the icon; otherwise it is anchored to the icon
                    // itself.
                    if (minitemHeight > iconSize) {
                        spaceParams.bottomToBottom = 2131362311;
                    } else {
                        spaceParams.bottomToBottom = R.id.explore_cover_image_iv;
                    }
                    spaceView.setLayoutParams(spaceParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                vo.name.bind(name);
                // The content line is hidden when shortContent is null or its bind returns false.
                if (vo.shortContent == null || !vo.shortContent.bind(content)) {
                    content.setVisibility(View.GONE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                selectTag(explore_tag_tv, vo.tag);
                // The icon is bound at the same pixel size used for its layout params.
                vo.icon.bind(iconView, iconSize, iconSize);
                itemLayout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                    }
                });
                listViewHould.view.addView(itemLayout);
            }
        }

        @Override
        public ListViewHould onCreateViewHolder(ViewGroup parent, int unused) {
            context.getLayoutInflater();
            // The page container layout must have a LinearLayout root, because the holder casts
            // its view to one.
            View view = LayoutInflater.from(context).inflate(2131558543, parent, false);
            ListViewHould listViewHould = new ListViewHould(view);
            return listViewHould;
        }

        public class ListViewHould extends RecyclerView.ViewHolder {
            public LinearLayout view;

            public ListViewHould(View view) {
                super(view);
                this.view = (LinearLayout) view;
            }
        }
    }

    /**
     * Defaults give 3 rows per page, an 88dp icon and no extra margins when these fields are not
     * set.
     */
    public static class ListModuleVo extends BaseModuleVo {
        public int page_item = PAGE_ITEM;
        public List<List<ListItemVo>> listItemVos = new ArrayList<>();
        public int iconSize = ICON_SIZE;
        public int iconMarginLeft = 0;
        public int marginBottom = 0;
        public int moduleId;
        public TextBinder moduleName;
        public TextBinder moduleContent;

        @Override
        public boolean init(int moduleId, JSONObject object, EventListener listener, Object context) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }

        /**
         * One row's data: icon, tag, name, optional short content and a click event.
         */
        public static class ListItemVo {
            public IconStyle icon;
            public ExploreState tag;
            public TextBinder name;
            public TextBinder shortContent;
            public ClickEvent event;
        }
    }
}
