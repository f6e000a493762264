/*
 * Shared base for the workout screen fragments. Each instance subscribes itself to the default
 * EventBus and inflates its subclass layout. After the activity is created it runs initViews and
 * then initSession, which takes the WorkoutState from a PlayerContext activity. A single
 * actionStatus (ready, exercising or resting) records whether the exercise is paused; hiding,
 * lifecycle callbacks and setRestMode move it and call startTimer, stopTimer, pausePlayback and
 * resetPlayer to match. Subclasses supply the layout id, tab name, views and the event sent by
 * postNextEvent, and they reuse the exit dialog and segmented progress bar built here.
 */
package app.exercise2;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import app.event.ExitCancelEvent;
import app.event.ExitConfirmEvent;
import app.event.TickEvent;
import app.exercise3.ExerciseExitDialog;
import workout.ExerciseRepository;
import app.speech.SpeakerHelper;
import app.speech.TimerManager;
import app.workout3.WorkoutState;
import player.PlayerBase;

import com.google.android.ui.widget.play.ActionPlayView;
import com.google.gson.avo.ActionFrames;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseExerciseFragment extends androidx.fragment.app.Fragment {
    /**
     * Taken from the PlayerContext activity in initSession; it stays null when the host activity
     * is not a PlayerContext.
     */
    public WorkoutState session;
    /** Seconds done of the current exercise; the workout counts them when it moves on. */
    public int currActionTime;
    /**
     * Holds statusReady, statusExercising or statusResting; it starts at statusReady and is
     * written to saved state under state_action_status.
     */
    public int actionStatus;
    /**
     * Found by subclasses in initViews; every playback helper here skips it when it is null.
     */
    public ActionPlayView playView;
    public ProgressBar progressBar;
    public final int statusExercising = 11;
    public final int statusReady = 10;
    public final int statusResting = 12;
    /**
     * All queued callbacks and messages on its handler are removed in onDestroy, so none of them
     * runs after teardown.
     */
    public SpeakerHelper timer;
    public ViewGroup contentContainer;
    /**
     * Written to saved state under state_sec_counter.
     */
    public int secCounter;

    public BaseExerciseFragment() {
        this.actionStatus = this.statusReady;
    }

    @Override
    public final void onAttach(android.content.Context activity) {
        super.onAttach(activity);
        // Registers as soon as the fragment attaches. onCreate and onCreateView register only when
        // not already registered, because registering the same subscriber twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final Animation onCreateAnimation(int i, boolean z, int nextAnim) {
        // Returns no animation when the first argument is -1. Otherwise the direction comes from
        // the switch_direction argument, which is 0 when the fragment has no arguments, and
        // createAnimation decides the result.
        if (i == -1) {
            return null;
        }
        return createAnimation(getArguments() != null ? getArguments().getInt("switch_direction") : 0, z);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    @Override
    public void onDestroy() {
        if (this.playView != null) {
            this.playView.stopPlayback();
        }
        if (!(this.timer == null || this.timer.handler == null)) {
            this.timer.handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away, and onDetach unregisters again. If the view is
        // recreated, onCreateView registers anew.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public abstract String getTabName();

    public abstract int getLayoutId();

    /**
     * Runs from onActivityCreated after initViews, so progressBar and contentContainer are already
     * found. Both start invisible (4 is View.INVISIBLE) until a subclass or showProgressSegments
     * reveals them. Subclasses call this first and then read session.
     */
    public void initSession(Bundle bundle) {
        if (!(getActivity() == null || !(getActivity() instanceof PlayerContext) || getActivity() == null || !(getActivity() instanceof PlayerContext))) {
            this.session = ((PlayerContext) getActivity()).getWorkoutState();
        }
        if (this.progressBar != null) {
            this.progressBar.setVisibility(4);
        }
        if (this.contentContainer != null) {
            this.contentContainer.setVisibility(4);
        }
    }

    /**
     * Only ChallengeFragment instances count as timed, and only for them do startTimer and
     * stopTimer touch the shared TimerManager.
     */
    public boolean isTimedExercise() {
        return this instanceof ChallengeFragment;
    }

    /**
     * Returns null before onCreateView and after the view is destroyed, so callers null-check
     * every view.
     */
    public final <T extends View> T findView(int viewId) {
        if (getView() != null) {
            return getView().findViewById(viewId);
        }
        return null;
    }

    public void initViews() {
    }

    /**
     * Hands player creation to the PlayerContext activity; it returns null when the fragment is
     * detached or hosted elsewhere.
     */
    public final PlayerBase createPlayer(ActionFrames frames) {
        if (getActivity() == null || !(getActivity() instanceof PlayerContext)) {
            return null;
        }
        return ((PlayerContext) getActivity()).createPlayer(frames);
    }

    /**
     * True only while the fragment is attached and the session has an action list plus a current
     * action and current stats.
     */
    public final boolean hasSession() {
        if (!isAdded() || this.session == null || this.session.actionList == null || this.session.loadCurrentAction(false) == null || this.session.loadCurrentStats(false) == null) {
            return false;
        }
        return true;
    }

    public final boolean checkActivity() {
        return false;
    }

    /**
     * True only when the host is a PlayerContext with coach tips enabled.
     */
    public final boolean isSessionActive() {
        return !(getActivity() == null || !(getActivity() instanceof PlayerContext) || getActivity() == null || !(getActivity() instanceof PlayerContext) || !((PlayerContext) getActivity()).isCoachTipEnabled());
    }

    /**
     * True when ExerciseRepository returns at least one list for the host activity.
     */
    public final boolean hasActivities() {
        if (ExerciseRepository.collectLists(getActivity()).size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Called on each pause path (hiding, onPause and rest mode); for timed exercises it stops the
     * shared TimerManager.
     */
    public void startTimer() {
        if (isTimedExercise()) {
            TimerManager.getInstance().stop();
        }
    }

    /**
     * Counterpart of startTimer, called on each resume path; for timed exercises it starts
     * TimerManager again.
     */
    public void stopTimer() {
        if (isTimedExercise()) {
            TimerManager.getInstance().start();
        }
    }

    public void pausePlayback() {
        if (this.playView != null) {
            this.playView.pausePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(TickEvent tickEvent) {
        // Only logs the tick value, tagged with the concrete subclass name.
        StringBuilder sb = new StringBuilder("onTimerEvent: ");
        sb.append(tickEvent.value);
        Log.d(getClass().getSimpleName(), sb.toString());
    }

    /**
     * postNextEvent does nothing in this class, so the result depends on the subclass override.
     */
    public void onNextPressed() {
        postNextEvent();
    }

    public void onLayoutReady(ViewGroup viewGroup) {
    }

    public void postNextEvent() {
    }

    @Override
    public void onHiddenChanged(boolean z) {
        // Hiding marks the fragment as paused (statusExercising), and showing it again makes it
        // ready.
        if (z) {
            startTimer();
            this.actionStatus = this.statusExercising;
            return;
        }
        stopTimer();
        this.actionStatus = this.statusReady;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skips when hidden, because onHiddenChanged already paused it. It also skips when
        // resting, so the rest state set by the exit dialog is kept.
        if (isHidden() || this.actionStatus == this.statusResting) {
            return;
        }
        this.actionStatus = this.statusExercising;
        startTimer();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes only a pause recorded as statusExercising; a resting fragment stays paused until
        // setRestMode(false).
        if (!isHidden() && this.actionStatus != this.statusResting && this.actionStatus == this.statusExercising) {
            stopTimer();
            resetPlayer();
            this.actionStatus = this.statusReady;
        }
    }

    /**
     * true enters rest mode and pauses the timer and animation; false resumes both and returns to
     * statusReady. The exit dialog and the dismiss listeners call it.
     */
    public final void setRestMode(boolean z) {
        if (z) {
            this.actionStatus = this.statusResting;
            startTimer();
            pausePlayback();
            return;
        }
        stopTimer();
        resetPlayer();
        this.actionStatus = this.statusReady;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("state_action_status", this.actionStatus);
        bundle.putInt("state_sec_counter", this.secCounter);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // Remove an exit dialog that was restored together with the saved state.
        if (bundle != null && getFragmentManager() != null) {
            androidx.fragment.app.Fragment dialog = getFragmentManager().findFragmentByTag("DialogExit");
            if (dialog instanceof ExerciseExitDialog) {
                androidx.fragment.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(dialog);
                // commitAllowingStateLoss avoids an IllegalStateException when the fragment
                // manager has already saved its state.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void showExitDialog() {
        try {
            // Enters rest mode before showing the dialog. Quit and continue post events for the
            // host, and any dismissal leaves rest mode again.
            setRestMode(true);
            ExerciseExitDialog dialog = new ExerciseExitDialog();
            dialog.listener = new ExerciseExitDialog.ExitListener() {
                @Override
                public void onQuit() {
                    EventBus.getDefault().post(new ExitConfirmEvent());
                }

                @Override
                public void onContinue() {
                    EventBus.getDefault().post(new ExitCancelEvent());
                }

                @Override
                public void onSnooze() {
                    // Snooze posts ExitConfirmEvent with true, which tells it apart from a plain
                    // quit.
                    EventBus.getDefault().post(new ExitConfirmEvent(true));
                }

                @Override
                public void dismiss() {
                    BaseExerciseFragment.this.setRestMode(false);
                }
            };
            dialog.show(getFragmentManager(), "DialogExit");
        } catch (Exception e) {
            // If showing fails, for example after state is saved, rest mode is undone so the
            // exercise is not left paused.
            e.printStackTrace();
            setRestMode(false);
        }
    }

    public void showProgressSegments(final ProgressBar progressBar, final ViewGroup viewGroup) {
        if (progressBar != null && viewGroup != null) {
            // Posted so it runs later on the main thread; it returns early if the fragment has
            // lost its activity by then.
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    int size;
                    try {
                        if (BaseExerciseFragment.this.getActivity() == null || BaseExerciseFragment.this.getContext() == null) {
                            return;
                        }
                        size = BaseExerciseFragment.this.session.actionList.size();
                        // Each action is worth 100 units. With 5 actions at currentIndex 2, max is
                        // 500 and progress is 200, so finished actions fill the bar. Any failure
                        // here, such as a null session, ends the run before the views are shown.
                        progressBar.setMax(size * 100);
                        progressBar.setProgress(BaseExerciseFragment.this.session.currentIndex * 100);
                        progressBar.setSecondaryProgress(0);
                    } catch (Exception unused) {
                        return;
                    }
                    try {
                        // With many actions the segments get too narrow, so only the background is tinted.
                        if (size >= 20) {
                            // At 20 actions or more, no segment views are built.
                            viewGroup.setBackgroundColor(ContextCompat.getColor(progressBar.getContext(), 2131100763));
                        } else {
                            // Each segment is the screen width divided by the action count,
                            // truncated, and the last segment takes the remainder. For 1080 px and
                            // 7 actions, six segments are 154 px and the last is 1080 - 924 = 156
                            // px; -1 is MATCH_PARENT height.
                            int i = (int) (((float) BaseExerciseFragment.this.getResources().getDisplayMetrics().widthPixels) / ((float) size));
                            for (int i2 = 0; i2 < size; i2++) {
                                View inflate = LayoutInflater.from(BaseExerciseFragment.this.getActivity()).inflate(2131558763, null);
                                if (i2 == 0) {
                                    inflate.setLayoutParams(new ViewGroup.LayoutParams(i, -1));
                                    // The first segment hides one of its child views (8 is
                                    // View.GONE).
                                    inflate.findViewById(2131363145).setVisibility(8);
                                } else if (i2 == size - 1) {
                                    inflate.setLayoutParams(new ViewGroup.LayoutParams(BaseExerciseFragment.this.getResources().getDisplayMetrics().widthPixels - (i * (size - 1)), -1));
                                } else {
                                    inflate.setLayoutParams(new ViewGroup.LayoutParams(i, -1));
                                }
                                viewGroup.addView(inflate);
                            }
                        }
                        // 0 is View.VISIBLE. This point is reached only when building succeeded,
                        // because failures are swallowed and skip both calls.
                        progressBar.setVisibility(0);
                        viewGroup.setVisibility(0);
                    } catch (Exception unused2) {
                    }
                }
            });
        }
    }

    public Animation createAnimation(int i, boolean z) {
        // The PlayerContext activity builds the transition animation; null means the fragment uses
        // none.
        if (getActivity() == null || !(getActivity() instanceof PlayerContext) || getActivity() == null || !(getActivity() instanceof PlayerContext)) {
            return null;
        }
        return ((PlayerContext) getActivity()).onCreateAnimation(i, z);
    }

    public final void resetPlayer() {
        // Starts playback only when no player is set or it is not playing, so a running animation
        // is not restarted.
        if (this.playView != null && (this.playView.getPlayer() == null || !this.playView.getPlayer().isPlaying())) {
            this.playView.startPlayback();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initViews must run before initSession, because initSession and the subclass overrides
        // use the views it finds.
        initViews();
        initSession(bundle);
    }
}
