/*
 * Shows the current action's details: a title with a count or seconds, an optional subtitle, a
 * description, the frame animation and the segmented progress bar. A toggle switches watchStatus
 * between 0, where the animation shows, and 1, where a CountdownTimer loads its content into
 * cl_rest and InfoWatchListener reports success or failure. watchStatus comes from saved state,
 * then the info_watch_status argument, then 0, and onSaveInstanceState saves it again. The back
 * button posts DislikeEvent, and the timer is paused in onStop and released in onDestroy.
 */
package app.exercise2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AnalyticsLogger;
import app.event.DislikeEvent;
import app.download2.CountdownTimer;
import app.workout3.ActionStats;

import com.google.android.ui.widget.play.ActionPlayView;
import com.google.gson.avo.ActionFrames;
import com.google.gson.avo.ActionListVo;

import org.greenrobot.eventbus.EventBus;

public class InfoFragment extends BaseExerciseFragment implements View.OnClickListener {
    public View backButton;
    public ConstraintLayout cl_root;
    public ViewGroup cl_rest;
    public ViewGroup cl_timer;
    public ActionListVo currentAction;
    public String description;
    public TextView descriptionView;
    /**
     * When set, the title shows seconds instead of a count and no subtitle is built.
     */
    public boolean sportMode;
    public ActionFrames mActionFrames;
    public String subtitle;
    public TextView subtitleView;
    public boolean titleTimeVisible;
    public String title;
    public TextView titleView;
    public String timerTitle;
    public View toggleButton;
    public ImageView toggleIcon;
    public TextView toggleLabel;
    /**
     * Created on first use by startWatchTimer and kept across toggles until a load error or
     * onDestroy releases it.
     */
    public CountdownTimer watchTimer;
    /**
     * 0 shows the animation; 1 shows the watch content in cl_rest.
     */
    public int watchStatus = 0;

    @Override
    public int getLayoutId() {
        return 2131558755;
    }

    @Override
    public final String getTabName() {
        return "Info";
    }

    @Override
    public final void onClick(View view) {
        // The back id posts the next event, and the toggle id flips watchStatus. Turning watching
        // off only pauses the timer, so turning it on again reuses the same one.
        int id = view.getId();
        if (id == 2131362447) {
            postNextEvent();
        } else if (id == 2131362448) {
            if (this.watchStatus == 0) {
                this.watchStatus = 1;
                showTimingState();
                startWatchTimer();
                return;
            }
            this.watchStatus = 0;
            showReadyState();
            if (this.watchTimer != null) {
                this.watchTimer.pauseVideo2();
            }
        }
    }

    @Override
    public void postNextEvent() {
        EventBus.getDefault().post(new DislikeEvent());
    }

    @Override
    public final Animation createAnimation(int direction, boolean isEnter) {
        // Returning null turns off enter and exit animations for this screen.
        return null;
    }

    @Override
    public void initViews() {
        this.playView = (ActionPlayView) findView(2131362446);
        this.contentContainer = (LinearLayout) findView(2131362457);
        this.progressBar = (ProgressBar) findView(2131362456);
        this.backButton = findView(2131362447);
        this.titleView = (TextView) findView(2131362459);
        this.subtitleView = (TextView) findView(2131362460);
        this.descriptionView = (TextView) findView(2131362461);
        this.cl_timer = (ViewGroup) findView(2131362455);
        this.toggleButton = findView(2131362448);
        this.toggleIcon = (ImageView) findView(2131362452);
        this.toggleLabel = (TextView) findView(2131362464);
        this.cl_rest = (ViewGroup) findView(2131362465);
        this.cl_root = (ConstraintLayout) findView(2131362453);
    }

    @Override
    public void initSession(Bundle savedInstanceState) {
        // Expects super.initSession to have set session with a current action and current stats,
        // because both are read below without checks.
        super.initSession(savedInstanceState);
        BaseBundle bundle = getArguments();
        // Saved state is checked before the argument, so a recreated fragment keeps the user's
        // last toggle.
        if (savedInstanceState != null) {
            this.watchStatus = savedInstanceState.getInt("state_watch_status");
        } else if (bundle != null) {
            this.watchStatus = bundle.getInt("info_watch_status", 0);
        } else {
            this.watchStatus = 0;
        }
        ActionStats loadCurrentStats = this.session.loadCurrentStats(false);
        this.currentAction = this.session.loadCurrentAction(false);
        this.sportMode = this.session.isSportMode();
        // The subtitle uses half the action time with integer division, so time 15 gives x 7. It
        // is dropped in sport mode or when the stats are not enabled.
        if (loadCurrentStats.enabled && !this.sportMode) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(2131952253));
            sb.append(" x ");
            sb.append(this.currentAction.time / 2);
            this.subtitle = sb.toString();
        } else {
            this.subtitle = null;
        }
        // In count mode the title reads like Title x 12; sport mode replaces it with Title 30s.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(loadCurrentStats.title);
        sb2.append(" x ");
        sb2.append(this.currentAction.time);
        this.title = sb2.toString();
        if (this.sportMode) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(loadCurrentStats.title);
            sb3.append(" ");
            sb3.append(this.currentAction.time);
            sb3.append("s");
            this.title = sb3.toString();
        }
        this.description = loadCurrentStats.subtitle;
        this.timerTitle = this.session.getActionName();
        this.titleTimeVisible = true;
        this.mActionFrames = this.session.getActionFrames(this.session.loadCurrentAction(false).actionId);
        // Subclass hook that receives the root layout before the views are filled.
        onLayoutReady(this.cl_root);
        // The player is attached only when frames were found for the current action id.
        if (!(this.playView == null || this.mActionFrames == null)) {
            this.playView.setPlayer(createPlayer(this.mActionFrames));
            this.playView.playFrames(this.mActionFrames);
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        if (this.titleView != null) {
            this.titleView.setText(this.title);
        }
        if (this.subtitleView != null) {
            if (!TextUtils.isEmpty(this.subtitle)) {
                this.subtitleView.setVisibility(0);
                this.subtitleView.setText(this.subtitle);
            } else {
                this.subtitleView.setVisibility(8);
            }
        }
        if (this.descriptionView != null) {
            this.descriptionView.setText(this.description);
        }
        if (this.playView != null) {
            this.playView.setOnClickListener(this);
        }
        // The progress views are made visible first and then split into segments by
        // showProgressSegments.
        if (this.titleTimeVisible) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(0);
            }
            if (this.contentContainer != null) {
                this.contentContainer.setVisibility(0);
            }
            showProgressSegments(this.progressBar, this.contentContainer);
        } else {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(8);
            }
            if (this.contentContainer != null) {
                this.contentContainer.setVisibility(8);
            }
        }
        if (this.toggleButton != null) {
            // With no action name there is nothing to load, so the toggle is hidden and the method
            // returns before the saved watchStatus is applied.
            if (TextUtils.isEmpty(this.timerTitle)) {
                this.toggleButton.setVisibility(4);
                showReadyState();
                return;
            }
            this.toggleButton.setVisibility(0);
            this.toggleButton.setOnClickListener(this);
        }
        // Restores the watch state; status 1 loads a new timer or reuses the existing one.
        if (this.watchStatus == 0) {
            showReadyState();
        } else {
            showTimingState();
            startWatchTimer();
        }
    }

    /**
     * Ready state: the toggle shows its start label and icon, cl_rest is gone and the animation is
     * visible. Both state methods check isAdded because getString throws without a context.
     */
    public void showReadyState() {
        if (isAdded()) {
            if (this.toggleLabel != null) {
                this.toggleLabel.setText(getString(2131952273));
            }
            if (this.toggleIcon != null) {
                this.toggleIcon.setImageResource(2131231498);
            }
            if (this.toggleButton != null) {
                this.toggleButton.setBackgroundResource(2131231472);
            }
            if (this.cl_rest != null) {
                this.cl_rest.setVisibility(8);
            }
            if (this.playView != null) {
                this.playView.setVisibility(0);
            }
        }
    }

    /**
     * Mirror of showReadyState: the animation is gone, cl_rest is visible, and the toggle shows
     * its other label and icon.
     */
    public void showTimingState() {
        if (isAdded()) {
            if (this.toggleLabel != null) {
                this.toggleLabel.setText(getString(2131952246));
            }
            if (this.toggleIcon != null) {
                this.toggleIcon.setImageResource(2131231480);
            }
            if (this.toggleButton != null) {
                this.toggleButton.setBackgroundResource(2131231497);
            }
            if (this.playView != null) {
                this.playView.setVisibility(8);
            }
            if (this.cl_rest != null) {
                this.cl_rest.setVisibility(0);
            }
        }
    }

    public final void startWatchTimer() {
        if (isAdded() && getActivity() != null) {
            // An existing timer is only shown again.
            if (this.watchTimer != null) {
                showTimingState();
                return;
            }
            int i = AnalyticsLogger.currentScreen;
            // A new timer receives the action id, the action name and a source label taken from
            // AnalyticsLogger.currentScreen: 0 gives ready, 1 gives exe, 2 gives rest and any
            // other value gives an empty string.
            this.watchTimer = new CountdownTimer(getActivity(), this.currentAction.actionId, this.timerTitle, i != 0 ? i != 1 ? i != 2 ? "" : "rest" : "exe" : "ready");
            // Loads into cl_rest; InfoWatchListener switches to the timing view on success or
            // resets everything on error.
            this.watchTimer.loadVideo(this.cl_rest, new InfoWatchListener(this));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Adds the toggle state next to the base keys; initSession reads it back before the
        // argument.
        bundle.putInt("state_watch_status", this.watchStatus);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pauses the watch content when the screen stops; nothing here resumes it.
        if (this.watchTimer != null) {
            this.watchTimer.pauseVideo2();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Released after the base teardown and cleared, so no stale timer remains.
        if (this.watchTimer != null) {
            this.watchTimer.release();
            this.watchTimer = null;
        }
    }
}
