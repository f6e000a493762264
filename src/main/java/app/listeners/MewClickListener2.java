package app.listeners;

import android.view.View;

import java.util.Calendar;

import prisatra.exercises.slim.face.yoga.R;
import prisatra.exercises.slim.face.yoga.activity.MewActivity;

public final class MewClickListener2 implements View.OnClickListener {
    public final MewActivity activity;
    public final int type;

    public MewClickListener2(MewActivity mewActivity, int type) {
        this.type = type;
        this.activity = mewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int state = MewActivity.DEFAULT_STATE;
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.anim_base_enter, R.anim.anim_activity_bottom_out);
                return;
            default:
                int state2 = MewActivity.DEFAULT_STATE;
                Calendar calendar = Calendar.getInstance();
                MewActivity mewActivity = this.activity;
                calendar.setTimeInMillis(mewActivity.getSelectedMillis());
                calendar.add(2, 1);
                mewActivity.setSelectedMillis(calendar.getTimeInMillis());
                this.activity.refreshEvents();
                return;
        }
    }
}
