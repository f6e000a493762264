/*
 * Runs a feedback dialog for an article. Creation inflates the layout, animates the dialog
 * container in and applies dark- or light-mode colors and fonts to the title, five option rows,
 * the free-text input and the submit control. It also attaches listener objects from the feedback
 * and click packages. The views and five answer flags are public fields so those listener classes
 * can reach them. updateSubmitState reads the flags and the input text to switch the submit
 * control between an active and an inactive look.
 */
package com.google.android.insight.ui.feedack;

import base.BaseActivity;

import app.click.ClickDispatcher3;

import app.telemetry.MultiHandler;

import feedback.FeedbackCloseClickListener;
import feedback.FeedbackOptionClickListener;
import feedback.FeedbackSubmitClickListener;
import feedback.FeedbackTextWatcher;

import app.listeners.LayoutChangeHandler;

import app.model.ArticleItem;

import app.insight.util.FontManager;
import app.insight.util.InsightPrefs;
import prisatra.exercises.slim.face.yoga.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class InsightFeedbackDialogActivity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * The five answer flags are read only by updateSubmitState here; any one being true gives the
     * submit control its active look.
     */
    public boolean hasFifthAnswer;
    public boolean hasFirstAnswer;
    public boolean hasFourthAnswer;
    public boolean hasSecondAnswer;
    public boolean hasThirdAnswer;
    public ArticleItem article;
    public EditText feedbackInput;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public ImageView icon4;
    public ImageView icon5;
    public boolean loaded;
    public ScrollView scrollView;
    public View submitButton;
    public TextView submitText;
    public TextView label1;
    public TextView label2;
    public TextView label3;
    public TextView label4;
    public TextView label5;

    @Override // base.BaseActivity
    public final void initTag() {
        this.tag = "InsightFeedbackDialogActivity";
    }

    /**
     * The active style applies when any answer flag is set or the input holds non-blank text after
     * trimming. For example, "  " with no flags stays inactive, while "ok" activates it. The
     * method needs feedbackInput, submitText and submitButton, which onCreate assigns.
     */
    public final void updateSubmitState() {
        if (this.hasFirstAnswer || this.hasSecondAnswer || this.hasThirdAnswer || this.hasFourthAnswer || this.hasFifthAnswer || !TextUtils.isEmpty(this.feedbackInput.getText().toString().trim())) {
            this.submitText.setTextColor(getResources().getColor(2131099969, null));
            this.submitButton.setBackgroundResource(2131231286);
            return;
        }
        this.submitText.setTextColor(getResources().getColor(2131099968, null));
        this.submitButton.setBackgroundResource(2131231287);
    }

    @Override // base.BaseActivity
    public final View getDialogView() {
        // Returns the same container view that onCreate animates and gives a background to.
        return findViewById(2131362933);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(2131558613);
        Intent intent = getIntent();
        // article is null when the starting intent carries no "article" extra.
        this.article = (ArticleItem) intent.getSerializableExtra("article");
        intent.getStringExtra("from");
        Object delegate = MultiHandler.getInstance().getTarget();
        this.loaded = true;
        // Several views share the same listener classes, distinguished only by the int passed as
        // the second argument.
        findViewById(2131362607).setOnClickListener(new FeedbackOptionClickListener(this, 0));
        View findViewById = findViewById(2131362933);
        findViewById.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_from_bottom));
        // Dark mode is queried separately for each view rather than once, so every color pair
        // below follows the same InsightPrefs result.
        findViewById.setBackgroundResource(InsightPrefs.getInstance().isDarkMode(this) ? 2131231285 : 2131231284);
        findViewById(2131362504).setOnClickListener(new FeedbackSubmitClickListener(this, 0));
        TextView textView = (TextView) findViewById(2131363352);
        textView.setTypeface(FontManager.getInstance().getCondensedTypeface());
        textView.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099961 : 2131099960, null));
        // Each of the five option rows gets the same initial icon resource, the same dark/light
        // label color pair and the regular typeface.
        this.icon1 = (ImageView) findViewById(2131362489);
        this.label1 = (TextView) findViewById(2131363236);
        this.icon1.setImageResource(2131231302);
        this.label1.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099959 : 2131099958, null));
        this.label1.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.icon2 = (ImageView) findViewById(2131362490);
        this.label2 = (TextView) findViewById(2131363237);
        this.icon2.setImageResource(2131231302);
        this.label2.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099959 : 2131099958, null));
        this.label2.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.icon3 = (ImageView) findViewById(2131362491);
        this.label3 = (TextView) findViewById(2131363238);
        this.icon3.setImageResource(2131231302);
        this.label3.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099959 : 2131099958, null));
        this.label3.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.icon4 = (ImageView) findViewById(2131362492);
        this.label4 = (TextView) findViewById(2131363239);
        this.icon4.setImageResource(2131231302);
        this.label4.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099959 : 2131099958, null));
        this.label4.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.icon5 = (ImageView) findViewById(2131362493);
        this.label5 = (TextView) findViewById(2131363240);
        this.icon5.setImageResource(2131231302);
        this.label5.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099959 : 2131099958, null));
        this.label5.setTypeface(FontManager.getInstance().getRegularTypeface());
        findViewById(2131362583).setOnClickListener(new FeedbackCloseClickListener(this, 0));
        findViewById(2131362584).setOnClickListener(new ClickDispatcher3(this, 15));
        findViewById(2131362585).setOnClickListener(new FeedbackOptionClickListener(this, 1));
        findViewById(2131362586).setOnClickListener(new FeedbackSubmitClickListener(this, 1));
        findViewById(2131362587).setOnClickListener(new FeedbackCloseClickListener(this, 1));
        this.scrollView = (ScrollView) findViewById(2131362978);
        this.scrollView.addOnLayoutChangeListener(new LayoutChangeHandler(this, 1));
        this.feedbackInput = (EditText) findViewById(2131362263);
        this.feedbackInput.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.feedbackInput.setTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099961 : 2131099960, null));
        this.feedbackInput.setHintTextColor(getResources().getColor(InsightPrefs.getInstance().isDarkMode(this) ? 2131099957 : 2131099956, null));
        // The input starts unfocused when the dialog opens.
        this.feedbackInput.clearFocus();
        // The watcher is attached after the input's styling, so the setup above raises no
        // text-change callbacks.
        this.feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        // submitText and submitButton are assigned only from here on; onCreate never calls
        // updateSubmitState, so the submit look at open comes from the layout.
        this.submitButton = findViewById(2131362943);
        this.submitText = (TextView) findViewById(2131363340);
        this.submitText.setTypeface(FontManager.getInstance().getRegularTypeface());
        this.submitButton.setOnClickListener(new FeedbackOptionClickListener(this, 2));
        // Both fields are inherited from BaseActivity and are set last, after the views are
        // configured.
        this.transitionType = 1;
        this.animated = true;
    }
}
