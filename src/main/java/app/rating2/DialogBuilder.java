package app.rating2;

import app.text.StringFormatter;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.widget.StarCheckView;

import java.util.ArrayList;

public final class DialogBuilder {
    public StepHandler handler;
    public ObjectAnimator animator;
    public int rating;
    public ArrayList stars;
    public boolean animating;

    public static final class StepHandler extends Handler {
        public final DialogBuilder dialog;

        public StepHandler(DialogBuilder dialog2) {
            this.dialog = dialog2;
        }

        @Override
        public final void handleMessage(Message message) {
            boolean animate;
            int position;
            int i = 1;
            super.handleMessage(message);
            if (message.what == i) {
                position = message.arg1;
                int rating = message.arg2;
                animate = (Boolean) message.obj;
                dialog.animateStep(position, rating, animate);
            }
        }
    }

    public final void finishStarAnimation(boolean animate) {
        StarCheckView star;

        ArrayList stars = this.stars;
        if (stars != null && stars.size() > 0) {
            star = (StarCheckView) StringFormatter.getFromEnd(this.stars, 1);
            if (star == null) {
                return;
            }
            star.setOnAnimationEnd(new StarCheckView.a_2() {

            });
        }
    }

    public final void setRating(int position) {
        int i;
        if (this.rating == position) {
            return;
        }
        this.rating = position;
        this.handler.removeMessages(1);
        this.animating = true;
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.end();
        }

        i = 0;
        while (true) {
            ArrayList stars = this.stars;
            if (i < stars.size()) {
                StarCheckView star = (StarCheckView) stars.get(i);
                star.b(i <= position, false);
                i++;
            } else {
                return;
            }
        }
    }

    public final void animateStep(int startIdx, int endIdx, boolean fromUser) {
        if (endIdx >= startIdx) {
            ArrayList arrayList = this.stars;
            if (arrayList != null && arrayList.size() > startIdx && startIdx >= 0) {
                StarCheckView star = (StarCheckView) this.stars.get(startIdx);
                if (star == null) {
                    finishStarAnimation(fromUser);
                    return;
                }
                star.setPosition(startIdx);
                star.b(true, true);
                Message message = new Message();
                message.what = 1;
                message.arg1 = startIdx + 1;
                message.arg2 = endIdx;
                message.obj = Boolean.valueOf(fromUser);
                this.handler.sendMessageDelayed(message, 160);
                return;
            }
        }
        finishStarAnimation(fromUser);
    }
}
