/*
 * Shows an explore-feed module that lists tips in a vertical RecyclerView. initData stores the
 * value object, and onCreateView returns a view only after that. onCreateView inflates a layout
 * picked by text direction, applies the name and content labels, logs the module show, and
 * attaches a TipsListAdapter over the tip list. The adapter reads baseVo through getBaseVo to size
 * and fill its rows. Each leading tip gets its own row, and the last subListSize tips are grouped
 * into one final row.
 */
package com.google.gson.avo.module;

import app.dispatch2.ExploreLogger;
import app.dispatch2.ExploreViewUtils;
import app.language.MultiLanguageUtil;
import app.ui.LikeClickListener;
import app.ui.SubTipClickListener;
import app.ui.SubTipView;
import app.util.AppDataHelper;
import app.workout.WorkoutHelper;

import app.dispatch.AnalyticsLogger;
import app.content.TextBinder;

import config.BaseModuleVo;
import model.LikeData;

import layout.StringFormatter;

import widget.TipRenderer;

import listener.ModuleListener;

import event.EventListener;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class TipsListModule extends ExploreModuleBase<TipsListModule.TipsListModuleVo> {
    /**
     * Both this module and its value object return this constant, so the two report the same
     * module type.
     */
    public static final int TYPE = 16;

    private RecyclerView explore_recycler;
    private TipsListAdapter mAdapter;
    private TipsListModuleVo baseVo;

    public TipsListModule(Activity activity) {
        super(activity);
    }

    /**
     * Static accessor that the adapter and the listener classes use to reach the module's value
     * object. It returns null until initData has run.
     */
    public static TipsListModuleVo getBaseVo(TipsListModule module) {
        return module.baseVo;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }


    @Override
    public void initData(TipsListModuleVo vo) {
        baseVo = vo;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // With no value object or no activity there is nothing to bind, so the module returns no
        // view at all.
        if (baseVo == null || mActivity == null) {
            return null;
        }
        Objects.requireNonNull(AppDataHelper.getInstance());
        // The layout resource is chosen by whether the activity's language is right-to-left. The
        // sub-tip and holder layouts are picked the same way.
        int id = MultiLanguageUtil.isRtlLanguage(mActivity) ? 2131558557 : 2131558554;
        View view = StringFormatter.inflate(parent, id, parent, false);
        ExploreViewUtils.applyLabelStyles(view, TipsListModuleVo.getModuleName(baseVo), TipsListModuleVo.getModuleContent(baseVo));
        ExploreLogger.logModuleShow(baseVo.moduleId);
        explore_recycler = (RecyclerView) view.findViewById(R.id.explore_recycler);
        // Turning nested scrolling off keeps this list from taking part in nested scrolling with
        // its parent.
        explore_recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        explore_recycler.setLayoutManager(manager);
        mAdapter = new TipsListAdapter(mActivity, TipsListModuleVo.getTipsInfoList(baseVo));
        explore_recycler.setAdapter(mAdapter);

        // Margins are applied only when a tip list exists. The new LinearLayout params replace
        // whatever layout params the inflated recycler had.
        if (baseVo != null && TipsListModuleVo.getTipsInfoList(baseVo) != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Each side gets 4 dp less than the shared horizontal margin, converted to pixels. For
            // example, a marginHorizontal of 16 gives 12 dp on the left and on the right.
            int padding = AnalyticsLogger.getInstance().marginHorizontal - 4;
            params.leftMargin = WorkoutHelper.dpToPx(mActivity, padding);
            params.rightMargin = WorkoutHelper.dpToPx(mActivity, padding);
            params.bottomMargin = WorkoutHelper.dpToPx(mActivity, baseVo.marginBottom);
            explore_recycler.setLayoutParams(params);
        }

        return view;
    }


    /**
     * Value object for the module. It holds the tip list, the header texts, the title and
     * description for the grouped row, the bottom margin in dp, and subListSize, which is the
     * number of trailing tips shown in the grouped row (4 by default).
     */
    public static class TipsListModuleVo extends BaseModuleVo<ModuleListener> {
        private List<LikeData> mTipsInfoList;
        private TextBinder moduleName;
        private TextBinder moduleContent;
        public int moduleId;
        public String subListTitle;
        public String subListDes;
        private ModuleListener.TipsActionListener tipsListActionListener;
        public int marginBottom = 0;
        public int subListSize = 4;

        public TipsListModuleVo() {
            super();
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int index, JSONObject json, EventListener listener, ModuleListener vo) {
            return false;
        }

        public static List getTipsInfoList(TipsListModuleVo vo) {
            return vo.mTipsInfoList;
        }

        public static TextBinder getModuleContent(TipsListModuleVo vo) {
            return vo.moduleContent;
        }

        public static TextBinder getModuleName(TipsListModuleVo vo) {
            return vo.moduleName;
        }
    }


    /**
     * Adapter with one row per leading tip, followed by a single grouped row for the trailing
     * tips. Row counts depend on the module's subListSize, so the module's value object must be
     * set before the adapter is asked for its size.
     */
    public class TipsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TIPS_LIST = 2;

        private List<LikeData> tipsInfoList;
        private Activity activity;

        public TipsListAdapter(Activity activity, List<LikeData> tipsInfoList) {
            this.activity = activity;
            this.tipsInfoList = tipsInfoList;
        }

        // Gives the separate listener classes access to the enclosing module.
        TipsListModule getModule() {
            return TipsListModule.this;
        }

        @Override
        public int getItemViewType(int position) {
            // The last position is always the grouped row, even when it is the only row.
            if (position == getItemCount() - 1) {
                return TYPE_TIPS_LIST;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TIPS_LIST) {
                Objects.requireNonNull(AppDataHelper.getInstance());
                int id = MultiLanguageUtil.isRtlLanguage(mActivity) ? 2131558559 : 2131558558;
                TipsListHolder vh = new TipsListHolder(StringFormatter.inflate(parent, id, parent, false));
                return vh;
            } else {
                Objects.requireNonNull(AppDataHelper.getInstance());
                int id = MultiLanguageUtil.isRtlLanguage(mActivity) ? 2131558556 : 2131558555;
                TipsItemHolder vh = new TipsItemHolder(StringFormatter.inflate(parent, id, parent, false));
                return vh;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // In the grouped row, the title and description come from the value object and the
            // sub-tips come from the end of the list.
            if (getItemViewType(position) == TYPE_TIPS_LIST) {

                TipsListHolder realHolder = (TipsListHolder) holder;

                String title = baseVo.subListTitle;
                new TextBinder(title).bind(realHolder.subListTitleTv);

                String des = baseVo.subListDes;
                new TextBinder(des).bind(realHolder.subListdesTv);

                // Holders are recycled, so sub-tips left from an earlier bind are removed first.
                // Walking from the last child down keeps the remaining indexes valid while
                // removing. Children that are not SubTipView stay in place.
                for (int j = realHolder.container.getChildCount() - 1; j >= 0; j--) {
                    if (realHolder.container.getChildAt(j) instanceof SubTipView) {
                        realHolder.container.removeViewAt(j);
                    }
                }

                // Tips are taken from the end of the list backward, and each is inserted at index
                // 2. With 6 tips and subListSize 4, the loop reads tips 5, 4, 3 and 2. Each insert
                // pushes the earlier ones down, so the container ends up ordered 2, 3, 4, 5 after
                // its first two children. A negative realPosition, which happens when the list is
                // shorter than subListSize, is skipped.
                for (int i = 0; i < baseVo.subListSize; i++) {
                    int realPosition = tipsInfoList.size() - i - 1;
                    if (realPosition >= 0) {
                        LikeData info = tipsInfoList.get(realPosition);
                        SubTipView subTip = new SubTipView(activity);
                        Objects.requireNonNull(AppDataHelper.getInstance());
                        int id = MultiLanguageUtil.isRtlLanguage(activity) ? 2131558569 : 2131558568;
                        LayoutInflater.from(activity).inflate(id, subTip);
                        // 添加水波纹点击效果
                        TypedValue typedValue = new TypedValue();
                        // The theme attribute is resolved to a resource id, and the drawable is
                        // then read from a styled-attribute array. The array is recycled right
                        // after the read.
                        subTip.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                        int[] attribute = new int[]{android.R.attr.selectableItemBackground};
                        TypedArray typedArray = subTip.getContext().getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
                        Drawable backgroundDrawable = typedArray.getDrawable(0);
                        typedArray.recycle();
                        subTip.setBackground(backgroundDrawable);

                        // The child views are looked up only after the sub-tip layout has been
                        // inflated into subTip. tipRenderer must be found before its click
                        // listener is attached below.
                        subTip.iconView = (ImageView) subTip.findViewById(2131362513);
                        subTip.titleView = (TextView) subTip.findViewById(2131363352);
                        subTip.tipRenderer = (TipRenderer) subTip.findViewById(R.id.tipRenderer);
                        subTip.setOnClickListener(new SubTipClickListener(subTip));
                        subTip.tipRenderer.setOnClickListener(new LikeClickListener(subTip));

                        realHolder.container.addView(subTip, 2);
                        subTip.setData(info);

                        subTip.setOnSubTipClickListener(new SubTipView.OnSubTipClickListener() {
                            @Override
                            public void onClick(int agrParams) {
                                Objects.requireNonNull(getBaseVo(TipsListModule.this));
                            }

                            @Override
                            public void onLiked(int agrParams, int state) {
                                Objects.requireNonNull(getBaseVo(TipsListModule.this));
                            }
                        });
                        // A content-show event is logged for each sub-tip placed in the grouped
                        // row, so one bind logs up to subListSize events.
                        int moduleId = getBaseVo(TipsListModule.this).moduleId;
                        Objects.requireNonNull(info);
                        ExploreLogger.logContentShow(moduleId, -1);
                    }
                }
            } else {
                // Each regular row binds the tip at the same index as the row. Rows cover indexes
                // 0 up to size minus subListSize minus 1.
                final TipsItemHolder realHolder = (TipsItemHolder) holder;
                Objects.requireNonNull(tipsInfoList.get(position));
                new TextBinder((String) null).bind(realHolder.tvTitle);
                if (TextUtils.isEmpty(null)) {
                    realHolder.tvExcerpt.setVisibility(View.GONE);
                } else {
                    realHolder.tvExcerpt.setVisibility(View.VISIBLE);
                    new TextBinder((String) null).bind(realHolder.tvExcerpt);
                }
                Objects.requireNonNull(realHolder.likeButton);
                // binding the like button always fails with a NullPointerException
                throw null;
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives no rows, not even the grouped row.
            if (tipsInfoList == null) {
                return 0;
            }
            // Worked counts: with subListSize 4, a list of 3 tips gives 1 row (the grouped row
            // only). A list of 6 tips gives 6 minus 4 plus 1, which is 3 rows.
            if (tipsInfoList.size() <= getBaseVo(TipsListModule.this).subListSize) {
                return 1;
            } else {
                return tipsInfoList.size() - getBaseVo(TipsListModule.this).subListSize + 1;
            }
        }

        /**
         * Holder for the grouped row. container is the layout that receives the SubTipView
         * children.
         */
        public class TipsListHolder extends RecyclerView.ViewHolder {

            LinearLayout container;
            TextView subListTitleTv;
            TextView subListdesTv;

            public TipsListHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.rootLayout);
                subListTitleTv = (TextView) itemView.findViewById(R.id.subListTitleTv);
                subListdesTv = (TextView) itemView.findViewById(R.id.subListdesTv);
            }
        }

        /**
         * Holder for a single tip row, with cover, title, excerpt and like-button views.
         */
        public class TipsItemHolder extends RecyclerView.ViewHolder {
            ImageView ivCover;
            TextView tvTitle;
            TextView tvExcerpt;
            TipRenderer likeButton;

            public TipsItemHolder(View itemView) {
                super(itemView);
                ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
                tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                tvExcerpt = (TextView) itemView.findViewById(R.id.tv_excerpt);
                likeButton = (TipRenderer) itemView.findViewById(R.id.tipRenderer);
            }
        }
    }
}
