package com.google.android.insight.ui.detail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.language.MultiLanguageUtil;
import app.model.ArticleItem;
import base.BaseActivity;
import prisatra.exercises.slim.face.yoga.R;
import ui.guide.GuidePagerAdapter;

/**
 * How the article pages are read, over the articles it is given ("articles"; "type" 0 from the
 * question mark, 1 after the first swipe between articles). The first step blinks its hint until
 * Next slides it out (ClickDispatcher3 14, then HideAnimationListener); the second step's Got it
 * closes the screen (ClickDispatcher2 15).
 */
public class DetailIntroActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;

    public ArrayList<ArticleItem> articles;
    /** The event name its clicks are logged under. */
    public String source = "";
    /** Right-to-left pages, from the app's language. */
    public boolean nightMode;
    public ViewPager viewPager;
    public View introView;
    public View contentView;
    public View nextView;
    public IntroController introController;

    /** The blinking hint of a step. */
    public static final class IntroController {
        public final View hint;

        public IntroController(View hint) {
            this.hint = hint;
        }

        public void setVisible(boolean visible) {
            hint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Messages 3 and 4 show and hide the hint in turn; 5 starts the blinking again after a step. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    introController.setVisible(true);
                    sendEmptyMessageDelayed(4, 600);
                    break;
                case 4:
                    introController.setVisible(false);
                    sendEmptyMessageDelayed(3, 600);
                    break;
                case 5:
                    sendEmptyMessage(3);
                    break;
                default:
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articles = (ArrayList<ArticleItem>) getIntent().getSerializableExtra("articles");
        source = "insight_intro_" + getIntent().getIntExtra("type", 0);
        nightMode = MultiLanguageUtil.INSTANCE.isRtlLanguage(this);
        setContentView(R.layout.insight_activity_detail_intro);
        setTitle("");
        viewPager = findViewById(R.id.vp_intro);
        viewPager.setAdapter(new GuidePagerAdapter(this, articles, viewPager));
        introView = findViewById(R.id.intro_view);
        contentView = findViewById(R.id.intro_content);
        nextView = findViewById(R.id.intro_next_view);
        introController = new IntroController(findViewById(R.id.intro_hand));
        findViewById(R.id.intro_next).setOnClickListener(new ClickDispatcher3(this, 14));
        findViewById(R.id.intro_got).setOnClickListener(new ClickDispatcher2(this, 15));
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Closes the intro with the given exit animation (0: none). */
    @Override
    public void finishActivity(int exitAnim) {
        finish();
        overridePendingTransition(0, exitAnim);
    }
}
