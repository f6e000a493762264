package app.rating;

import app.utils.Analytics;

import app.date.FeedbackHelper;
import app.date.PlayServicesHelper;
import app.date.RatePromptManager;

import app.workout.WorkoutUtils;

import app.options.DialogOptions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

public final class RatePromptClickListener implements View.OnClickListener {
    public final DialogViews builder;                         //构建器
    public final Activity activity;
    public final DialogOptions info;              //信息
    public final RatePromptManager.DialogContext callback;  //callback holder

    public RatePromptClickListener(final DialogViews builder, final Activity activity, final DialogOptions info, RatePromptManager.DialogContext callback) {
        this.builder = builder;
        this.activity = activity;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public final void onClick(final View v) {
        final Context context = activity;
        //取消对话框
        builder.dialog.dismiss();

        final int value = builder.rating;
        //如果评分大于4的话
        if(value > 4) {
            //获取信息
            final DialogOptions info = this.info;
            final Context ctx = context;
            //尝试用应用商店打开链接
            try {
                //创建意图并且访问这个URI
                final Intent value2 = new Intent(Intent.ACTION_VIEW, Uri.parse(info.storeUrl));
                //如果"com.android.vending"不是一个空字符串的话
                if(!TextUtils.isEmpty("com.android.vending")) {
                    //指定由应用商店处理
                    value2.setPackage("com.android.vending");
                }
                //开启这个Activity
                ctx.startActivity(value2);
            }
            //失败时不指定包名，在新任务中再次打开链接
            catch(Exception ex) {
                ex.printStackTrace();
                try {
                    final Intent value2 = new Intent(Intent.ACTION_VIEW, Uri.parse(info.storeUrl));
                    value2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(value2);
                }
                catch(Exception eedd) {
                    eedd.printStackTrace();
                }
            }
            //获得当前评级
            final int value2 = builder.rating;
            //Activity不是空时，保存当前的评级
            if(callback.activity != null) {
                RatePromptManager.recordShowCount(value2, callback.activity);
            }
            //如果对话框仍在显示，则关闭
            if(builder.dialog != null) {
                if(builder.dialog.isShowing()) {
                    builder.dialog.dismiss();
                }
            }
        }
        else {
            //获取回调
            final RatePromptManager.DialogContext callback = this.callback;
            if(callback.activity != null) {
                if(value > 4) {
                    final PlayServicesHelper helper = PlayServicesHelper.getInstance();
                    final Activity act = callback.activity;
                    String url = WorkoutUtils.decodeToUtf8("", "");
                    helper.getClass();
                    try {
                        Intent intent = new Intent(WorkoutUtils.decodeToUtf8("", ""));
                        intent.setData(Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (PlayServicesHelper.isPlayServicesAvailable(act)) {
                            intent.setPackage(PlayServicesHelper.packageName);
                        }
                        act.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    Analytics.logEvent(act, WorkoutUtils.decodeToUtf8("", ""), "");
                }
                else {
                    //进行反馈
                    final Activity act = callback.activity;
                    FeedbackHelper.instance.getClass();
                    FeedbackHelper.FeedbackLog.sendFeedback(act, "");
                    Analytics.logEvent(act, WorkoutUtils.decodeToUtf8("", ""), "");
                }
                //保存当前的评级
                RatePromptManager.recordShowCount(value, callback.activity);
                Analytics.logEvent(callback.activity, WorkoutUtils.decodeToUtf8("", ""), "");
            }
        }
    }
}
