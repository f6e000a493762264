package app.listeners;

import android.view.View;

import prisatra.exercises.slim.face.yoga.activity.MainActivity;

public final class LongClickConsumer implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MainActivity.Launcher launcher = MainActivity.LAUNCHER;
        return true;
    }
}
