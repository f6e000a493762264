package app.feedback2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
                this.fragment.postNextActionEvent();
                return;
            default:
                ActionFragment actionFragment = this.fragment;
                View likeView = actionFragment.getLikeIcon();
                if (likeView != null) {
                    likeView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L).setListener(new ScaleResetListener(likeView)).start();
                }
                Integer like = LikeAndDislikeHelper.Companion.getLike(actionFragment.session.currentIndex);
                if (like == null || like.intValue() != 2) {
                    LikeAndDislikeHelper.Companion.toggleLike(actionFragment.session.currentIndex, 2);
                    actionFragment.updateLikeIcons();
                    actionFragment.showActionPrompt();
                    FragmentManager fragmentManager = actionFragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    int actionId = actionFragment.session.loadCurrentAction(false).actionId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", actionId);
                    androidx.fragment.app.Fragment feedbackFragment = new FeedbackFragment();
                    feedbackFragment.setArguments(bundle);
                    transaction.add(2131363412, feedbackFragment, "DislikeFragment");
                    transaction.commitAllowingStateLoss();
                    return;
                }
                LikeAndDislikeHelper.Companion.toggleLike(actionFragment.session.currentIndex, 2);
                actionFragment.updateLikeIcons();
                return;
        }
    }
}
