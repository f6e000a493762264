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
                    FragmentManager fragmentManager = actionFragment.getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    int actionId = actionFragment.activity.action.actionId;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", actionId);
                    androidx.fragment.app.Fragment feedbackFragment = new FeedbackFragment();
                    feedbackFragment.setArguments(bundle);
                    transaction.add(2131363412, feedbackFragment, "DislikeFragment");
                    transaction.commitAllowingStateLoss();
                    return;
                }
                LikeAndDislikeHelper.a_2.b(actionFragment.activity.itemId, 2);
                actionFragment.updateLikeIcons();
                return;
        }
    }
}
