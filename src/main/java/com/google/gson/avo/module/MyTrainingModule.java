/*
 * A feed module of type 6 that keeps the value object passed to initData and provides an adapter
 * for training cards. onCreateView inflates a layout variant chosen by text direction. The adapter
 * shows one card per training item plus one trailing extra card. Each item bind logs a
 * content-show event using the module id from the stored value object, so initData must run before
 * any item is bound.
 */
package com.google.gson.avo.module;

import app.content.TextBinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ExploreLogger;
import app.language.MultiLanguageUtil;
import app.util.AppDataHelper;

import config.BaseModuleVo;

import layout.StringFormatter;

import event.EventListener;

import training.MyTrainingData;

import java.util.List;

import org.json.JSONObject;

public final class MyTrainingModule extends ExploreModuleBase<MyTrainingModule.MyTrainingModuleVo> {

    /**
     * Returned both by the module and by its value object's getModuleType, so the two always
     * report the same type.
     */
    public static final int TYPE = 6;
    private MyTrainingModuleVo baseVo;
    private MyTrainingListAdapter myTrainingListAdapter;

    public MyTrainingModule(Activity activity) {
        super(activity);
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    @Override
    public void initData(MyTrainingModuleVo moduleVo) {
        this.baseVo = moduleVo;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        AppDataHelper.getInstance();
        // The right-to-left layout variant is used when MultiLanguageUtil reports RTL for the
        // activity; otherwise the default one is used.
        int layoutId = MultiLanguageUtil.isRtl(mActivity) ? 2131558538 : 2131558535;
        LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inner (non-static) class, so it reads the enclosing module's baseVo and mActivity while
     * binding and creating holders.
     */
    public class MyTrainingListAdapter extends RecyclerView.Adapter<MyTrainingListAdapter.MyTrainingViewHolder> {

        private Activity activity;
        private List<MyTrainingData.MyTrainingItem> list;

        public MyTrainingListAdapter(Activity activity, List<MyTrainingData.MyTrainingItem> list) {
            this.list = list;
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // One slot beyond the list is reserved for the extra card: with 3 items positions 0 to
            // 2 are items and position 3 is the extra card; an empty list still yields 1.
            return list.size() + 1;
        }

        @Override
        public void onBindViewHolder(MyTrainingViewHolder holder, final int position) {
            // Strings are fetched from the activity below, so without one the holder is left as it
            // was.
            if (this.activity == null) {
                return;
            }
            // Extra card shown after the last item
            if (position >= list.size()) {
                holder.cardbg.setBackgroundResource(2131230993);
                holder.cardIcon.setImageResource(2131230988);
                new TextBinder(activity.getString(2131951771)).bind(holder.explore_name_tv);
                holder.explore_exercise_tv.setText("");
                holder.cardbg.setOnClickListener(v -> {
                });
                return;
            }

            // A null entry returns early, so a recycled holder keeps whatever the previous bind
            // put in it.
            MyTrainingData.MyTrainingItem vo = list.get(position);
            if (vo == null) {
                return;
            }

            // Logged on every bind, so scrolling an item off and back on logs it again; baseVo is
            // dereferenced here and must already be set.
            ExploreLogger.logContentShow(baseVo.moduleId, position);
            holder.cardbg.setBackgroundResource(2131230992);
            holder.cardIcon.setImageResource(2131230989);
            holder.explore_name_tv.setText("");
            new TextBinder("").bind(holder.explore_name_tv);
            // The exercise line is the literal "0" followed by the resource string.
            String exerciseWord = "0" + activity.getString(2131951773);
            new TextBinder(exerciseWord).bind(holder.explore_exercise_tv);
            holder.cardbg.setOnClickListener(v -> {
            });
        }

        @Override
        public MyTrainingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppDataHelper.getInstance();
            // Same RTL choice as the module view, but between the two card layouts.
            int layoutId = MultiLanguageUtil.isRtl(mActivity) ? 2131558537 : 2131558536;
            MyTrainingViewHolder holder = new MyTrainingViewHolder(StringFormatter.inflate(parent, layoutId, parent, false));
            return holder;
        }

        /**
         * Changes the same list object given to the constructor in place, so that list must be
         * mutable. notifyDataSetChanged rebinds every position, including the trailing card.
         */
        public void update(List<MyTrainingData.MyTrainingItem> vos) {
            list.clear();
            list.addAll(vos);
            notifyDataSetChanged();
        }

        /**
         * Looks up the five card child views once per holder so binding does not search the view
         * tree again.
         */
        public class MyTrainingViewHolder extends RecyclerView.ViewHolder {

            CardView explore_cardview;
            View cardbg;
            ImageView cardIcon;
            TextView explore_name_tv;
            TextView explore_exercise_tv;

            public MyTrainingViewHolder(View itemView) {
                super(itemView);
                explore_cardview = (CardView) itemView.findViewById(R.id.explore_cardview);
                cardbg = itemView.findViewById(R.id.cardbg);
                cardIcon = (ImageView) itemView.findViewById(R.id.cardIcon);
                explore_name_tv = (TextView) itemView.findViewById(R.id.explore_name_tv);
                explore_exercise_tv = (TextView) itemView.findViewById(R.id.explore_exercise_tv);
            }
        }
    }

    /**
     * Value object that carries the module id read by the adapter's logging; getModuleType reuses
     * the module's TYPE.
     */
    public static class MyTrainingModuleVo extends BaseModuleVo<MyTrainingData> {

        public int moduleId;
        private int marginBottom = 0;
        private TextBinder moduleName;
        private TextBinder moduleContent;
        private MyTrainingData.MyTrainingListener myTrainingListener;

        @Override
        public boolean init(int moduleId, JSONObject jsonObject, EventListener eventListener, MyTrainingData component) {
            return false;
        }

        @Override
        public int getModuleType() {
            return TYPE;
        }
    }
}
