package app.listeners;

import android.view.View;

import com.google.android.insight.ui.detail.DetailIntroActivity;

import prisatra.exercises.slim.face.yoga.activity.MewActivity;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int type;

    public PlaceholderClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                clickPlaceholder(view);
                return;
            case 1:
                clickPlaceholder(view);
                return;
            default:
                clickPlaceholder(view);
                return;
        }
    }

    private final void clickPlaceholder(View view) {
        switch (this.type) {
            case 0:
                int state = MewActivity.DEFAULT_STATE;
                return;
            case 1:
                int introState = DetailIntroActivity.INITIAL_VALUE;
                return;
            default:
                return;
        }
    }
}
