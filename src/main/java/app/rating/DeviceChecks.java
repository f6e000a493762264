package app.rating;

import app.date.RatePromptManager;

import app.options.DialogOptions;

import app.rating2.DialogBuilder;

import V.b_2;
import V.i_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.StarCheckView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.Locale;

public abstract class DeviceChecks {
    public int rating;                            //当前评级（0到5）
    //五个星星视图
    public StarCheckView starView1, starView2, starView3, starView4, starView5;
    /** The same five stars, as the rate prompt lists them. */
    public StarCheckView star1, star2, star3, star4, star5;
    //按钮栏
    public LinearLayout buttonBar;
    public TextView submitButton;   //提交按钮
    public ImageView iconView;    //图标视图
    //标题文本，以及评级后显示的两行文本
    public TextView titleText, leftText, rightText;
    //接收评级的对象
    public DialogBuilder tracker;
    //对话框
    public AppCompatDialog dialog;

    public static boolean isIndonesianLocale(final Locale locale) {
        if(locale != null) {
            //尝试去捕获异常
            try {
                //国家
                final String country = locale.getCountry();
                //语言
                final String language = locale.getLanguage();
                //如果国家或语言是印尼的话
                if(!TextUtils.isEmpty(country) && country.equalsIgnoreCase("ID")){
                    return true;
                }
                if( !TextUtils.isEmpty(language) && language.toLowerCase().startsWith("in")){
                    return true;
                }
            }
            catch(Exception abc){
                abc.printStackTrace();
            }
        }
        return false;
    }

   /** The rate prompt is not offered where this holds (an Indonesian locale). */
   public static boolean isInvalid(final Context context) {
        return isIndonesian(context);
   }

   static public boolean isIndonesian(final Context context) {
        //先看默认语言环境是否是印尼语言
        if(isIndonesianLocale(Locale.getDefault())){
            return true;
        }
        //再检查资源配置里的语言环境
        final Configuration configuration = context.getResources().getConfiguration();
        return configuration != null && isIndonesianLocale(configuration.locale);
    }
    //以缩放动画切换图标
    public final void animateIcon(final int iconRecource2) {
        final View view = iconView;
        if(view != null) {
            view.animate().scaleX(0.2f).scaleY(0.2f).alpha(0.2f).setDuration(120L).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(final Animator animator) {
                    final DeviceChecks innerThis = DeviceChecks.this;
                    super.onAnimationEnd(animator);
                    try {
                        innerThis.iconView.setImageResource(iconRecource2);
                        innerThis.iconView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(120L);
                    }
                    //捕获异常直接输出
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }
    //按当前评级更新视图
    public final void updateViews(final Context context, final DialogOptions info, final RatePromptManager.DialogContext callback) {
        final int value = rating;
        //已选择评级
        if(value != 0) {
            int value2;
            int value3;
            final int value4;
            int value5 = 2131951923;
            switch(value) {
                case 0x1:
                    tracker.setRating(0);
                    value2 = 2131231320;
                    value3 = 2131951927;
                    value4 = 2131951930;
                    break;
                case 0x2:
                    tracker.setRating(1);
                    value2 = 2131231321;
                    value3 = 2131951927;
                    value4 = 2131951930;
                    break;
                case 0x3:
                    tracker.setRating(2);
                    value2 = 2131231322;
                    value3 = 2131951927;
                    value4 = 2131951930;
                    break;
                case 0x4:
                    tracker.setRating(3);
                    value2 = 2131231323;
                    value3 = 2131951933;
                    value4 = 2131951928;
                    break;
                case 0x5:
                    tracker.setRating(0x4);
                    value2 = 2131231324;
                    value3 = 2131951933;
                    value4 = 2131951928;
                    value5 = 2131951922;
                    break;
                default:
                    value2 = 2131231319;
                    value3 = 2131951933;
                    value4 = 2131951928;
            }
            //更新对应的图标
            animateIcon(value2);
            //隐藏标题，显示左右两行文本
            titleText.setVisibility(View.INVISIBLE);
            leftText.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
            leftText.setText(value4);
            rightText.setText(value3);
            //开启文本自动缩放
            final TextView screen = leftText;
            final int codeThis = 27;
            if(Build.VERSION.SDK_INT >= codeThis) {
                i_2.c_2.h(screen, 1);
            }
            else if(screen instanceof b_2) {
                ((b_2)screen).setAutoSizeTextTypeWithDefaults(1);
            }
            //右边一样
            final TextView screen2 = rightText;
            if(Build.VERSION.SDK_INT >= codeThis) {
                i_2.c_2.h(screen2, 1);
            }
            else if(screen2 instanceof b_2) {
                ((b_2)screen2).setAutoSizeTextTypeWithDefaults(1);
            }
            //恢复提交的按钮的状态
            submitButton.setText(value5);
            submitButton.setEnabled(true);
            submitButton.setAlpha(1f);

            buttonBar.setAlpha(1f);

        }
        //未选择评级时恢复初始状态
        else {
            animateIcon(2131231319);
            titleText.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.INVISIBLE);
            rightText.setVisibility(View.INVISIBLE);

            //禁用提交
            submitButton.setEnabled(false);
            //默认的透明度
            submitButton.setAlpha(0.5f);
            buttonBar.setAlpha(0.5f);
        }
    }

    //星星点击监听器
    public final class StarClickListener implements View.OnClickListener {
        public final DialogViews builder;
        public final DialogOptions info;
        public final RatePromptManager.DialogContext callback;

        public StarClickListener(final DialogViews builder, final DialogOptions info, final RatePromptManager.DialogContext callback) {
            this.builder = builder;
            this.info = info;
            this.callback = callback;
        }

        @Override
        public final void onClick(final View v) {
            //获得视图id
            final int id = v.getId();
            //获取信息
            final DialogOptions info = this.info;
            final boolean isRtl = info.isRtl;
            final boolean showAltLayout = info.showAltLayout;
            //回调
            final RatePromptManager.DialogContext callback = this.callback;
            //视图
            final DeviceChecks result = this.builder;
            //第一个星星对应1星
            if(!isRtl || showAltLayout) {
                //同步更新最后一个星星的状态并重绘
                final StarCheckView star = result.starView5;
                synchronized(star) {
                    star.b = star.c;
                    star.postInvalidate();
                }
                //第一个星星被点击
                if(id == 2131362843) {
                    if(result.rating == 0x1) {
                        result.rating = 0;
                        result.starView1.setCheck(false);
                    }
                    else {
                        result.rating = 0x1;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(false);
                        result.starView3.setCheck(false);
                        result.starView4.setCheck(false);
                        result.starView5.setCheck(false);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //第2个星星被点击
                else if(id == 2131362844) {
                    if(result.rating == 0x2) {
                        result.rating = 0x1;
                        result.starView2.setCheck(false);
                    }
                    else {
                        result.rating = 0x2;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(false);
                        result.starView4.setCheck(false);
                        result.starView5.setCheck(false);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //第3个星星被点击
                else if(id == 2131362845) {
                    if(result.rating == 0x3) {
                        result.rating = 0x2;
                        result.starView3.setCheck(false);
                    }
                    else {
                        result.rating = 0x3;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(false);
                        result.starView5.setCheck(false);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //第4个星星被点击
                else if(id == 2131362846) {
                    if(result.rating == 0x4) {
                        result.rating = 0x3;
                        result.starView4.setCheck(false);
                    }
                    else {
                        result.rating = 0x4;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(false);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //最后一个星星被点击
                else if(id == 2131362847) {
                    if(result.rating == 0x5) {
                        result.rating = 0x4;
                        result.starView5.setCheck(false);
                    }
                    else {
                        result.rating = 0x5;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(true);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
            }
            //镜像布局：第一个星星对应5星
            else {
                //同步更新第一个星星的状态并重绘
                final StarCheckView star = result.starView1;
                synchronized(star) {
                    star.b = star.c;
                    star.postInvalidate();
                }
                //第一个星星被点击
                if(id == 2131362843) {
                    //如果评级是5的话
                    if(result.rating == 0x5) {
                        //评级降为4
                        result.rating = 0x4;
                        result.starView1.setCheck(false);
                    }
                    else {
                        //评级设为5，所有星星选中
                        result.rating = 0x5;
                        result.starView1.setCheck(true);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(true);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //第2个星星被点击
                else if(id == 2131362844) {
                    //如果评级是4
                    if(result.rating == 0x4) {
                        //评级降为3
                        result.rating = 0x3;
                        result.starView2.setCheck(false);
                    }
                    else {
                        //评级设为4，第一个星星取消，其余选中
                        result.rating = 0x4;
                        result.starView1.setCheck(false);
                        result.starView2.setCheck(true);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(true);
                    }
                    //进行更新
                    result.updateViews(v.getContext(), info, callback);
                }
                //第3个星星被点击
                else if(id == 2131362845) {
                    //如果当前评级是3
                    if(result.rating == 0x3) {
                        //等级减去一级
                        result.rating = 0x2;
                        result.starView3.setCheck(false);
                    }
                    else {
                        //设置评级为3
                        result.rating = 0x3;
                        result.starView1.setCheck(false);
                        result.starView2.setCheck(false);
                        result.starView3.setCheck(true);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(true);
                    }
                    result.updateViews(v.getContext(), info, callback);
                }
                //第4个星星被点击
                else if(id == 2131362846) {
                    //如果当前等级是2
                    if(result.rating == 0x2) {
                        result.rating = 0x1;
                        result.starView4.setCheck(false);
                    }
                    else {
                        //等级设置为2
                        result.rating = 0x2;
                        result.starView1.setCheck(false);
                        result.starView2.setCheck(false);
                        result.starView3.setCheck(false);
                        result.starView4.setCheck(true);
                        result.starView5.setCheck(true);
                    }
                    //更新评级上的视图
                    result.updateViews(v.getContext(), info, callback);
                }
                //最后一个星星被点击
                else if(id == 2131362847) {
                    //如果当前评级等于1
                    if(result.rating == 0x1) {
                        //等级降低一级
                        result.rating = 0;
                        result.starView5.setCheck(false);
                    }
                    else {
                        //等级设置为1
                        result.rating = 0x1;
                        result.starView1.setCheck(false);
                        result.starView2.setCheck(false);
                        result.starView3.setCheck(false);
                        result.starView4.setCheck(false);
                        result.starView5.setCheck(true);
                    }
                    //更新评级上的视图
                    result.updateViews(v.getContext(), info, callback);
                }
            }
        }
    }
}
