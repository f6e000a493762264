/*
 * A Handler callback that handles no message, so Handler's own handleMessage still runs and posted
 * Runnables go straight to their run method.
 */
package prisatra.exercises.slim.face.yoga.view;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
