/*
 * Handles the "not helpful" answer on an article's finish page. It writes 0 into the adapter's
 * selectedAnswers for the page, the value that the "helpful" listener replaces with 1. It logs an
 * analytics event, swaps the buttons' backgrounds the other way and shows the same thanks text.
 * Unlike the helpful path, it plays no animation and opens InsightFeedbackDialogActivity to
 * collect reasons instead.
 */
package guide;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.insight.util.FeedbackUtils;
import app.model.ArticleItem;
import com.google.android.insight.ui.detail.ArticleDetailPagerAdapter;
import com.google.android.insight.ui.feedack.InsightFeedbackDialogActivity;
import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

/**
 * The finish page's "not helpful" answer: it is kept for the page (0), the second button is shown
 * chosen, the thanks text replaces the question and the reasons dialog opens for the article.
 */
public final class FinishPageSecondaryListener implements View.OnClickListener {
    public final int pageIndex;
    public final ArticleItem article;
    public final ImageView goodButton;
    public final ImageView badButton;
    public final TextView questionText;
    public final LottieAnimationView animationView;
    public final ArticleDetailPagerAdapter adapter;
    public final ArticleDetailActivity activity;

    public FinishPageSecondaryListener(int pageIndex, ArticleItem article, ImageView goodButton, ImageView badButton,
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
        // A second tap on the same answer stops here, so one choice does not open the dialog
        // twice.
        if (this.adapter.selectedAnswers.get(this.pageIndex) == 0) {
            return;
        }
        this.adapter.selectedAnswers.put(this.pageIndex, 0);
        FeedbackUtils.logInsightEvent(this.activity, "insight_finishpage_click", "id_" + this.article.id + "_unhelpful");
        this.goodButton.setBackgroundResource(2131231290);
        this.badButton.setBackgroundResource(2131231291);
        this.questionText.setText(this.activity.getString(2131951897));
        Intent intent = new Intent(this.activity, InsightFeedbackDialogActivity.class);
        // The dialog gets the article object and the adapter's sourceId under the keys "article"
        // and "from"; putExtra only accepts the article if it is Serializable or Parcelable.
        intent.putExtra("article", this.article);
        intent.putExtra("from", this.adapter.sourceId);
        this.activity.startActivity(intent);
    }
}
