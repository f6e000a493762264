/*
 * Shows the current action's animation, name, duration and position in the workout, plus the
 * segmented progress bar. Clicks become EventBus events for the host: the next view posts
 * NextExerciseEvent, the close view posts PauseEvent, and the ready view posts ExerciseStartEvent
 * through postNextEvent. Nothing is filled or wired when hasSession fails, and transition
 * animations are turned off.
 */
package app.exercise2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.event.ExerciseStartEvent;
import app.event.NextExerciseEvent;
import app.event.PauseEvent;
import app.speech2.TimeFormatter;

import com.google.android.ui.widget.play.ActionPlayView;
import com.google.gson.avo.ActionFrames;

import org.greenrobot.eventbus.EventBus;

public class PauseFragment extends BaseExerciseFragment implements View.OnClickListener {
    public ViewGroup background;
    public TextView closeView;
    public TextView durationView;
    public TextView nameView;
    public View nextView;
    public TextView progressView;
    public TextView readyView;

    @Override
    public final String getTabName() {
        return "Pause";
    }

    @Override
    public final int getLayoutId() {
        return 2131558758;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == 2131362790) {
            EventBus.getDefault().post(new NextExerciseEvent());
        } else if (id == 2131362786) {
            EventBus.getDefault().post(new PauseEvent());
        } else if (id == 2131362787) {
            postNextEvent();
        }
    }

    @Override
    public final void postNextEvent() {
        EventBus.getDefault().post(new ExerciseStartEvent());
    }

    @Override
    public final void initViews() {
        this.progressBar = (ProgressBar) findView(2131362793);
        this.contentContainer = (LinearLayout) findView(2131362794);
        this.readyView = (TextView) findView(2131362787);
        this.nameView = (TextView) findView(2131362798);
        this.playView = (ActionPlayView) findView(2131362785);
        CardView cardView = (CardView) findView(2131362791);
        this.background = (ViewGroup) findView(2131362792);
        this.nextView = findView(2131362790);
        this.closeView = (TextView) findView(2131362786);
        this.durationView = (TextView) findView(2131362797);
        this.progressView = (TextView) findView(2131362799);
    }

    @Override
    public final Animation createAnimation(int direction, boolean isEnter) {
        return null;
    }

    @Override
    public final void initSession(Bundle savedInstanceState) {
        super.initSession(savedInstanceState);
        System.currentTimeMillis();
        // A failure while setting the background, even an Error, is only logged so setup
        // continues.
        try {
            this.background.setBackgroundResource(2131231457);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Without a session, current action and current stats, every view stays unfilled and no
        // listener is set.
        if (hasSession()) {
            try {
                // Running out of memory while loading the frames is logged and skipped, so the
                // texts and listeners are still set.
                ActionFrames actionFrames = this.session.getActionFrames(this.session.loadCurrentAction(false).actionId);
                this.playView.setPlayer(createPlayer(actionFrames));
                this.playView.playFrames(actionFrames);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            if (this.readyView != null) {
                this.readyView.setOnClickListener(this);
            }
            if (this.nameView != null) {
                this.nameView.setText(this.session.loadCurrentStats(false).title);
            }
            if (this.durationView != null) {
                // Sport mode converts the time from seconds to milliseconds for TimeFormatter;
                // otherwise the text is a count such as x 12.
                this.durationView.setText(this.session.isSportMode() ? TimeFormatter.INSTANCE.formatDuration(this.session.loadCurrentAction(false).time * 1000) : "x ".concat(String.valueOf(this.session.loadCurrentAction(false).time)));
            }
            if (this.progressView != null) {
                // currentIndex is zero-based, so index 2 of 8 actions reads as 3/8 after the
                // label.
                int size = this.session.actionList.size();
                this.progressView.setText(getString(2131952256) + " " + (this.session.currentIndex + 1) + "/" + String.valueOf(size));
            }
            if (this.nextView != null) {
                this.nextView.setOnClickListener(this);
            }
            if (this.closeView != null) {
                this.closeView.setOnClickListener(this);
            }
            showProgressSegments(this.progressBar, this.contentContainer);
        }
    }
}
