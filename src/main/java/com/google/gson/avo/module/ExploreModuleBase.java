/*
 * Base for explore-page modules, which shows a module's view through a single cached
 * ModuleViewHolder. Subclasses such as DoubleCardListModule expect initData before getViewHolder,
 * because getViewHolder builds the view through onCreateView only once. The type constants
 * identify each module kind. All of the lifecycle and update hooks do nothing unless overridden,
 * except onDistory, which drops the activity reference.
 */
package com.google.gson.avo.module;

import config.BaseModuleVo;

import host.ModuleViewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 模块基类
 */
public abstract class ExploreModuleBase<E extends BaseModuleVo> {

    /**
     * Created on the first getViewHolder call and reused afterwards, so the parent passed on later
     * calls is ignored.
     */
    private ModuleViewHolder mViewHolder;

    public static final int TYPE_BIGCARD_TOP_MODULE=1;
    public static final int TYPE_TIPS_CARD_MODULE=2;
    public static final int TYPE_PAGE_LIST_MODULE=3;
    public static final int TYPE_ADS_CARD_MODULE=4;
    public static final int TYPE_SELF_SPREAD_MODULE=5;
    public static final int TYPE_MY_TRAINING_MODULE=6;
    public static final int TYPE_SELECT_HLIST_MODULE = 8;
    public static final int TYPE_HORIZONTAL_LIST_MODULE=9;
    public static final int TYPE_BIGCARD_BOTTOM_MODULE=10;
    public static final int TYPE_BIGCARD_CENTER_MODULE=11;
    public static final int TYPE_DOUBLECARD_LIST_MODULE=12;
    public static final int TYPE_ITEM_LIST_MODULE=13;
    public static final int TYPE_SIMPLE_CARD_MODULE=14;
    public static final int TYPE_GRIDCARD_LIST_MODULE=15;
    public static final int TYPE_TIPS_LIST_MODULE=16;

    public static final int TYPE_HORIZONTAL_LIST_WITH_SUBLIST_MODULE=18;

    /**
     * 模块类型
     */
    public int moduleType = 0;

    public Activity mActivity;

    public ExploreModuleBase(Activity activity) {
        mActivity = activity;
    }


    public abstract void initData(E data);

    /**
     * 获取模块类型
     */
    public abstract int getModuleType();

    /**
     * 创建模块的View
     */
    public abstract View onCreateView(ViewGroup parent);

    /**
     * 获取view holder
     */
    public ModuleViewHolder getViewHolder(ViewGroup parent){
        if (mViewHolder == null) {
            mViewHolder = onCreateViewHolder(parent);
        }
        return mViewHolder;
    }

    /**
     * 创建ViewHolder
     */
    private ModuleViewHolder onCreateViewHolder(ViewGroup parent) {
        // A null view becomes an empty GONE placeholder, so the holder still has a view but takes
        // no space.
        View view = onCreateView(parent);
        if (view == null) {
            view = new View(parent.getContext());
            view.setVisibility(View.GONE);
            return new ModuleViewHolder(view);
        }
        return new ModuleViewHolder(view);
    }

    /**
     * 更新VIEW上的数据
     */
    public void onUpdateView() {

    }

    /**
     * 更新Module里的数据
     */
    public void updateDate(E object){

    }

    /**
     * Each bind only triggers onUpdateView; the holder argument is not used here.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        onUpdateView();
    }

    public void onStart() {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    /**
     * After this, subclass code that checks mActivity, such as DoubleCardListModule.onCreateView,
     * returns null.
     */
    public void onDistory() {
        mActivity = null;
    }

    public void onRecycledView() {

    }
}
