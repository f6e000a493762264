package app.listeners;

import android.content.DialogInterface;

import app.reminder.dialog.ReminderDialog.ReminderCallback;
import app.reminder.dialog.ReminderDialog;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int type;
    public final Object owner;

    public DialogDismissListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0:
                ((MainActivity) this.owner).dialogShown = false;
                return;
            default:
                ReminderCallback reminderCallback = ((ReminderDialog) this.owner).reminderProvider;
                if (reminderCallback != null) {
                    reminderCallback.onDismiss();
                    return;
                }
                return;
        }
    }
}
