/*
 * Displays one exercise from a workout: onActivityCreated reads the workout and action from the
 * arguments, fills the title and description, starts a frame animation in the preview image and
 * picks one of two screen states. toggleState 0 is idle, showing the preview and info panel; 1 is
 * countdown, showing the countdown panel, whose CountdownTimer is created lazily from the
 * exercise's video URL. The toggle button flips between the two states. Lifecycle callbacks pause
 * the player and timer on stop, unpause the player on start and release the timer when the view is
 * destroyed.
 */
package app.exercise;

import app.download2.CountdownTimer;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.ui.ActionPlayer;
import com.google.gson.avo.ActionFrames;
import com.google.gson.avo.ActionListVo;
import com.google.gson.avo.WorkoutVo;

import exercise.ExerciseVo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ExercisePlayerFragment extends Fragment implements View.OnClickListener {
    public ConstraintLayout rootLayout;
    public ImageView previewImage;
    public ImageButton backButton;
    public TextView titleText;
    public TextView subtitleText;
    public TextView noteText;
    public ViewGroup infoPanel;
    public View toggleButton;
    public ImageView stateIcon;
    public TextView stateLabel;
    public ViewGroup countdownPanel;
    public ActionPlayer actionPlayer;
    public ActionFrames frames;
    public ActionListVo actionData;
    /**
     * 0 means idle and 1 means countdown; any arguments bundle sets it to 1 before the UI is set
     * up.
     */
    public int toggleState = 0;
    /**
     * Title text such as "Name x 12", or "Name 30s" when the unit is seconds.
     */
    public String durationText;
    public String descriptionText;
    /**
     * Video URL of the exercise, passed to the CountdownTimer; when it is empty the toggle button
     * is hidden and no countdown starts.
     */
    public String exerciseInfo;
    /**
     * Created by the first startCountdown, kept across toggles for reuse, and nulled once
     * released.
     */
    public CountdownTimer countdownTimer;

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater,ViewGroup viewGroup,Bundle bundle) {
        // The container only supplies layout params; false leaves attaching to the fragment
        // manager.
        return inflater.inflate(2131558578,viewGroup,false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing and nulling here makes a recreated view build a new timer instead of reusing a
        // released one.
        CountdownTimer stopwatchTimer = this.countdownTimer;
        if (stopwatchTimer != null) {
            stopwatchTimer.release();
            this.countdownTimer = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        ActionPlayer player = this.actionPlayer;
        // Only a player that is not running is rewound to its first frame and has its paused flag
        // cleared.
        if (player != null && !player.isRunning) {
            this.actionPlayer.showFirstFrame();
            this.actionPlayer.setPaused(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        if (this.actionPlayer != null) {
            this.actionPlayer.setPaused(false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        Log.d(getClass().getSimpleName(), "onStop: " + this.actionPlayer);
        ActionPlayer player = this.actionPlayer;
        if (player != null) {
            player.setPaused(true);
        }
        CountdownTimer stopwatchTimer = this.countdownTimer;
        if (stopwatchTimer != null) {
            // The timer is only paused, not released; only onDestroyView or a load error releases
            // it.
            stopwatchTimer.pauseVideo2();
        }
    }

    /**
     * Returns null before onCreateView or after the view is gone, which is why every view field is
     * null-checked.
     */
    public final View findChildView(int i) {
        View view = getView();
        if (view != null) {
            return view.findViewById(i);
        }
        return null;
    }

    public final void showIdleState() {
        // getString needs an attached context, so an unattached fragment skips the whole update.
        if (!isAdded()) {
            return;
        }
        if (this.stateLabel != null) {
            this.stateLabel.setText(getString(2131952273));
        }
        if (this.stateIcon != null) {
            this.stateIcon.setImageResource(2131231498);
        }
        if (this.toggleButton != null) {
            this.toggleButton.setBackgroundResource(2131231472);
        }
        if (this.countdownPanel != null) {
            // Visibility 8 is GONE and 0 is VISIBLE: the countdown panel hides while the preview
            // and info panel show.
            this.countdownPanel.setVisibility(8);
        }
        if (this.previewImage != null) {
            this.previewImage.setVisibility(0);
        }
        if (this.infoPanel != null) {
            this.infoPanel.setVisibility(0);
        }
    }

    public final void startCountdown() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // A timer kept from an earlier toggle is only shown again, not reloaded.
        if (this.countdownTimer != null) {
            showCountdownState();
            return;
        }

        // Arguments are the activity, the action id, the exercise video URL and the fixed label
        // "info".
        this.countdownTimer = new CountdownTimer(
                getActivity(),
                this.actionData.actionId,
                this.exerciseInfo,
                "info"
        );

        // onLoaded reapplies the countdown state if still attached, while onError reverts
        // everything to idle.
        this.countdownTimer.loadVideo(this.countdownPanel, new CountdownTimer.WatchTimerListener() {
            @Override
            public final void onError() {
                // Reset UI to idle state
                showIdleState();
                // toggleState must return to 0 along with the UI so the next toggle press starts a
                // countdown again.
                toggleState = 0;

                // Properly clean up timer
                if (countdownTimer != null) {
                    countdownTimer.pauseVideo2();
                    countdownTimer.release();
                    // Nulling makes the next startCountdown build a fresh timer rather than reuse
                    // the failed one.
                    countdownTimer = null;
                }

                // Hide the info panel
                if (isAdded() && infoPanel != null) {
                    // showIdleState has just made this panel visible, so after an error it ends up
                    // GONE.
                    infoPanel.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onLoaded() {
                if (isAdded()) {
                    showCountdownState();
                }
            }
        });
    }

    /**
     * The mirror of showIdleState, with the same attachment guard: the countdown panel becomes
     * VISIBLE while the preview and info panel become GONE.
     */
    public final void showCountdownState() {
        if (!isAdded()) {
            return;
        }
        if (this.stateLabel != null) {
            this.stateLabel.setText(getString(2131952246));
        }
        if (this.stateIcon != null) {
            this.stateIcon.setImageResource(2131231480);
        }
        if (this.toggleButton != null) {
            this.toggleButton.setBackgroundResource(2131231497);
        }
        if (this.previewImage != null) {
            this.previewImage.setVisibility(8);
        }
        if (this.countdownPanel != null) {
            this.countdownPanel.setVisibility(0);
        }
        if (this.infoPanel != null) {
            this.infoPanel.setVisibility(8);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int viewId = view.getId();
        // Back button: finishes the host activity, and any failure is only printed.
        if (viewId == 2131362447) {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == 2131362448) {
            // For example, from 0 a press sets 1, shows the countdown state at once, then creates
            // or reuses the timer; pressing again sets 0, shows idle and pauses the timer without
            // releasing it.
            if (this.toggleState == 0) {
                this.toggleState = 1;
                showCountdownState();
                startCountdown();
            } else {
                this.toggleState = 0;
                showIdleState();
                CountdownTimer stopwatchTimer = this.countdownTimer;
                if (stopwatchTimer != null) {
                    stopwatchTimer.pauseVideo2();
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        int i;
        super.onActivityCreated(bundle);
        // Initialize views
        previewImage = (ImageView) findChildView(2131362451);
        backButton = (ImageButton) findChildView(2131362447);
        titleText = (TextView) findChildView(2131362459);
        subtitleText = (TextView) findChildView(2131362460);
        noteText = (TextView) findChildView(2131362461);
        infoPanel = (ViewGroup) findChildView(2131362455);
        toggleButton = findChildView(2131362448);
        stateIcon = (ImageView) findChildView(2131362452);
        stateLabel = (TextView) findChildView(2131362464);
        countdownPanel = (ViewGroup) findChildView(2131362465);
        rootLayout = (ConstraintLayout) findChildView(2131362453);

        // Load action data from arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Set before the extras are checked, so arguments without usable data still aim for
            // the countdown state.
            this.toggleState = 1;
            WorkoutVo workoutData = (WorkoutVo) arguments.getSerializable("workout_data");
            this.actionData = (ActionListVo) arguments.getSerializable("action_data");
            if (workoutData != null && this.actionData != null) {
                Map<Integer, ActionFrames> actionFramesMap = workoutData.getActionFramesMap();
                if (actionFramesMap != null) {
                    // Frames are keyed by actionId; a missing entry leaves frames null, so no
                    // ActionPlayer is built.
                    this.frames = actionFramesMap.get(Integer.valueOf(this.actionData.actionId));
                }

                Map<Integer, ExerciseVo> exerciseVoMap = workoutData.getExerciseVoMap();
                if (exerciseVoMap != null) {
                    // A missing entry for actionId makes exerciseVo null and leaves the texts unset.
                    ExerciseVo exerciseVo = exerciseVoMap.get(Integer.valueOf(this.actionData.actionId));
                    if (exerciseVo != null) {
                    // Example: name "Lift" with time 20 gives "Lift x 20", and with unit "s" it is
                    // replaced by "Lift 20s"; TextUtils.equals treats a null unit as not "s".
                    this.durationText = exerciseVo.name + " x " + this.actionData.time;
                    if (TextUtils.equals("s", this.actionData.unit)) {
                        this.durationText = exerciseVo.name + " " + this.actionData.time + "s";
                    }
                    this.descriptionText = exerciseVo.description;
                    this.exerciseInfo = exerciseVo.videoUrl;
                    }
                }
            }
        }

        // Adjust layout padding for status bar
        if (this.rootLayout != null) {

            Context context = getActivity();
            try {
                i = 0;
                // getIdentifier returns 0 when the platform has no such dimen, so the padding
                // stays 0; any exception, such as one from a null activity, also falls back to 0.
                int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (id > 0) {
                    i = context.getResources().getDimensionPixelSize(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
                i = 0;
            }
            this.rootLayout.setPadding(0, i, 0, 0);
        }

        // Initialize action player
        if (this.previewImage != null && this.frames != null) {
            FragmentActivity activity = getActivity();
            ActionPlayer player = new ActionPlayer();
            player.executor = Executors.newSingleThreadExecutor();
            player.frameIndex = 0;
            player.isRunning = false;
            player.tasks = new ConcurrentHashMap<>();
            player.mContext = activity;
            player.imageView = this.previewImage;
            player.frames = this.frames;
            // Looper.myLooper() is the calling thread's looper, the main thread in this callback,
            // so the handler's messages are processed on the UI thread.
            Looper looper = Looper.myLooper();
            player.handler = player.new MessageHandler(looper);
            player.label = "";
            this.actionPlayer = player;
            player.showFirstFrame();
            this.actionPlayer.setPaused(false);
        }

        // Set up click listeners
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }

        // Set up text views
        if (this.titleText != null) {
            // setText(null) leaves the title empty when no duration text was built.
            this.titleText.setText(this.durationText);
        }

        if (this.subtitleText != null) {
            if (!TextUtils.isEmpty(null)) {
                this.subtitleText.setVisibility(0);
                this.subtitleText.setText(null);
            } else {
                this.subtitleText.setVisibility(8);
            }
        }

        if (this.noteText != null) {
            this.noteText.setText(this.descriptionText);
        }

        if (this.previewImage != null) {
            this.previewImage.setOnClickListener(this);
        }

        if (this.toggleButton != null) {
            // A null or empty URL makes the button INVISIBLE (4, keeping its space) and shows
            // idle; the early return skips the state block below, so toggleState may stay 1 with
            // no timer.
            if (TextUtils.isEmpty(this.exerciseInfo)) {
                this.toggleButton.setVisibility(4);
                showIdleState();
                return;
            } else {
                this.toggleButton.setVisibility(0);
                this.toggleButton.setOnClickListener(this);
            }
        }

        // Initialize UI state
        if (this.toggleState == 0) {
            showIdleState();
        } else {
            showCountdownState();
            startCountdown();
        }
    }

}
