package app.rating;

import app.date.RatePromptManager;

import app.rating2.DialogBuilder;

import app.options.DialogOptions;

import app.bridge.TaskRunnable;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

public final class DialogViews extends DeviceChecks {

    /** Builds and shows the rating dialog (create). */
    public final AppCompatDialog createDialog(final Activity activity, final DialogOptions info, final DialogBuilder builder, final RatePromptManager.DialogContext callback) {
        info.isRtl = info.rtlLanguage;
        info.showAltLayout = info.supportsRtl;
        info.cancelable = info.cancelOnTouchOutside;
        return create(activity, info, builder, callback);
    }

    public final AppCompatDialog create(final Activity activity, final DialogOptions info, final DialogBuilder builder, final RatePromptManager.DialogContext callback) {
        final AppCompatDialog dialog = new AppCompatDialog(activity, 0);
        View view;

        if(info.isRtl && !info.showAltLayout) {
            view = LayoutInflater.from(activity).inflate(2131558672, null);
        }
        else {
            //对话框UI inflate到这个地方
            view = LayoutInflater.from(activity).inflate(2131558671, null);
            //如果文本是反向排列的的话
            if(info.isRtl) {
                //水平镜像这两个视图
                final ImageView animID = view.findViewById(2131362838);
                animID.setScaleX(-1f);
                final View value6 = view.findViewById(2131362569);
                value6.setScaleX(-1f);
            }
        }

        RelativeLayout backLayout = view.findViewById(2131362631);
        //如果可以取消的话
        if(info.cancelable) {
            //设置点击外部可以取消
            dialog.setCanceledOnTouchOutside(true);
            //点击根视图时关闭对话框
            view.setOnClickListener(new DismissOnClickListener(dialog));
            //内容区域拦截点击
            backLayout.setClickable(true);
        }
        final ViewGroup group = view.findViewById(2131362250);
        //查找对应的各种组件
        iconView = view.findViewById(2131362837);
        titleText = view.findViewById(2131362848);
        buttonBar = view.findViewById(2131362568);
        submitButton = view.findViewById(2131362567);
        leftText = view.findViewById(2131362842);
        rightText = view.findViewById(2131362841);
        //设置初始图标
        iconView.setImageResource(2131231319);
        //标题
        titleText.setText(info.title);
        titleText.setVisibility(View.VISIBLE);
        //左边
        leftText.setVisibility(View.INVISIBLE);
        //右边
        rightText.setVisibility(View.INVISIBLE);
        //禁用提交按钮
        submitButton.setEnabled(false);
        //默认透明度
        submitButton.setAlpha(0.5f);
        //默认透明度
        buttonBar.setAlpha(0.5f);
        //设置默认的按钮文本
        final String value = activity.getString(2131951923).toUpperCase();
        submitButton.setText(value);
        //设置星星
        starView1 = view.findViewById(2131362843);
        starView2 = view.findViewById(2131362844);
        starView3 = view.findViewById(2131362845);
        starView4 = view.findViewById(2131362846);
        starView5 = view.findViewById(2131362847);
        star1 = starView1;
        star2 = starView2;
        star3 = starView3;
        star4 = starView4;
        star5 = starView5;
        //新建星星点击监听器
        final StarClickListener listener = new StarClickListener(this, info, callback);
        starView1.setOnClickListener(listener);
        starView2.setOnClickListener(listener);
        starView3.setOnClickListener(listener);
        starView4.setOnClickListener(listener);
        starView5.setOnClickListener(listener);
        //请求无标题窗口
        dialog.supportRequestWindowFeature(1);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        //内容视图
        dialog.setContentView(view);
        //显示对话框
        dialog.show();
        //透明背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //铺满窗口
        dialog.getWindow().setLayout(-1, -1);
        //1200毫秒后执行任务
        view.postDelayed(new TaskRunnable(builder, 0x7), 0x4b0);
        return dialog;
    }
}
