/*
 * Shows a test view with a status text and a message text. onCreateView inflates the layout and
 * creates a Handler that updates both texts. It then sends that Handler one update message, so the
 * texts change when the message is handled rather than during the call. onPause and onDistory drop
 * any pending messages.
 */
package com.google.gson.avo.module;

import layout.StringFormatter;

import app.workout.WorkoutUtils;

import config.BaseModuleVo;

import event.EventListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import org.json.JSONObject;

public final class UiTestViewModule extends ExploreModuleBase<UiTestViewModule.UiTestViewVo> {

    public static final int TYPE = 99999;
    /**
     * The message code that the handler acts on. Messages with any other code are ignored.
     */
    private static final int HANLDER_UPDATE = 1;

    private Handler mHanlder;

    public UiTestViewModule(Activity activity) {
        super(activity);
    }

    public static Handler getHandler(UiTestViewModule module) {
        return module.mHanlder;
    }

    @Override
    public int getModuleType() {
        return TYPE;
    }

    /**
     * The value object is ignored, so the view does not depend on any data.
     */
    @Override
    public void initData(UiTestViewModule.UiTestViewVo baseVo) {

    }

    @Override
    public View onCreateView(ViewGroup parent) {

        View view = StringFormatter.inflate(parent, 2131558562, parent, false);
        final TextView explore_statue_tv = (TextView) view.findViewById(R.id.explore_statue_tv);
        final TextView explore_message_tv = (TextView) view.findViewById(R.id.explore_message_tv);

        // The no-argument Handler is bound to the looper of the thread that calls onCreateView.
        // The text updates run on that thread.
        mHanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANLDER_UPDATE) {
                    Objects.requireNonNull(WorkoutUtils.getInstance());
                    explore_statue_tv.setText("\u6b63\u5728\u52a0\u8f7d");
                    Objects.requireNonNull(WorkoutUtils.getInstance());
                    // The message text is cleared on each update.
                    explore_message_tv.setText(null);
                }
            }
        };
        mHanlder.sendEmptyMessage(HANLDER_UPDATE);
        return view;
    }


    @Override
    public void onResume() {
        Objects.requireNonNull(WorkoutUtils.getInstance());
        super.onResume();
    }

    @Override
    public void onPause() {
        // The handler exists only after onCreateView, so both pause and destroy guard against null
        // before dropping pending messages.
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onPause();
    }

    @Override
    public void onDistory() {
        if (mHanlder != null) {
            mHanlder.removeCallbacksAndMessages(null);
        }
        super.onDistory();
    }

    public static class UiTestViewVo extends BaseModuleVo {


        @Override
        public int getModuleType() {
            return TYPE;
        }

        @Override
        public boolean init(int sequence, JSONObject jsonObj, EventListener listener, Object vo) {
            return true;
        }
    }
}
