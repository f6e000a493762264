package app.feedback2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.y_2;

import com.google.gson.avo.LikeAndDislikeHelper;

import app.speech.ScaleResetListener;

public final class DislikeClickListener implements View.OnClickListener {
    public final int which;
    public final ActionFragment fragment;

    public DislikeClickListener(ActionFragment actionFragment, int i) {
        this.which = i;
        this.fragment = actionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                this.fragment.handleClick();
                return;
            default:
                ActionFragment actionFragment = this.fragment;
                View likeView = actionFragment.likeIcon;
                if (likeView != null) {
                    likeView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(new ScaleResetListener(likeView)).start();
                }
                Integer like = LikeAndDislikeHelper.a_2.a(actionFragment.activity.itemId);
                if (like == null || like.intValue() != 2) {
                    LikeAndDislikeHelper.a_2.b(actionFragment.activity.itemId, 2);
                    actionFragment.updateLikeIcons();
                    actionFragment.showActionPrompt();
                    y_2 fragmentManager = actionFragment.j();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    int actionId = actionFragment.activity.action.actionId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", actionId);
                    androidx.fragment.app.k_2 feedbackFragment = new FeedbackFragment();
                    feedbackFragment.V(bundle);
                    transaction.d(2131363412, feedbackFragment, "DislikeFragment");
                    transaction.f(true);
                    return;
                }
                LikeAndDislikeHelper.a_2.b(actionFragment.activity.itemId, 2);
                actionFragment.updateLikeIcons();
                return;
        }
    }
}
