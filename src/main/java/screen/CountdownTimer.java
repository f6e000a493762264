package screen;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import prisatra.exercises.slim.face.yoga.R;

/** Counts down the seconds before the full-screen ad may be closed, then shows the close button. */
public final class CountdownTimer extends CountDownTimer {
    public final Activity activity;

    public CountdownTimer(Activity activity) {
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) activity.findViewById(R.id.tv_timer)).setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.findViewById(R.id.tv_timer).setVisibility(View.GONE);
        activity.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
    }
}
