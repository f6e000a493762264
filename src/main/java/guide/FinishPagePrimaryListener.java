/*
 * Handles the "helpful" answer on an article's finish page. The choice is kept per page in the
 * adapter's selectedAnswers, where the "not helpful" listener writes 0 for the same page, so the
 * two listeners switch one shared value. A new choice logs an analytics event, swaps the two
 * buttons' backgrounds, replaces the question text and plays the animation.
 */
package guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.insight.util.FeedbackUtils;
import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

/**
 * The finish page's "helpful" answer: it is kept for the page (1), the first button is shown
 * chosen, the thanks text replaces the question and the animation plays once.
 */
public final class FinishPagePrimaryListener implements View.OnClickListener {
    public final int pageIndex;
    public final ArticleItem article;
    public final ImageView goodButton;
    public final ImageView badButton;
    public final TextView questionText;
    public final LottieAnimationView animationView;
    public final ArticleDetailPagerAdapter adapter;
    public final ArticleDetailActivity activity;

    public FinishPagePrimaryListener(int pageIndex, ArticleItem article, ImageView goodButton, ImageView badButton,
            TextView questionText, LottieAnimationView animationView, ArticleDetailPagerAdapter adapter,
            ArticleDetailActivity activity) {
        this.pageIndex = pageIndex;
        this.article = article;
        this.goodButton = goodButton;
        this.badButton = badButton;
        this.questionText = questionText;
        this.animationView = animationView;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A repeat tap on the answer already chosen stops here, so the event is logged and the
        // animation plays only once for each choice; switching to "not helpful" and back makes it
        // run again.
        if (this.adapter.selectedAnswers.get(this.pageIndex) == 1) {
            return;
        }
        this.adapter.selectedAnswers.put(this.pageIndex, 1);
        FeedbackUtils.logInsightEvent(this.activity, "insight_finishpage_click", "id_" + this.article.id + "_helpful");
        // These backgrounds are the reverse of the ones the "not helpful" listener sets, which
        // marks the first button as the chosen one.
        this.goodButton.setBackgroundResource(2131231291);
        this.badButton.setBackgroundResource(2131231290);
        this.questionText.setText(this.activity.getString(2131951897));
        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.playAnimation();
    }
}
