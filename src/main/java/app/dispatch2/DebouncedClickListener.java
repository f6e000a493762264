/*
 * Drops repeat clicks: onClick forwards to onNoDoubleClick only when more than 500 ms separate it
 * from the last forwarded click, and only a forwarded click resets the timer.
 */
package app.dispatch2;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    public abstract void onNoDoubleClick(View view);

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // Because this takes the absolute difference, a click also gets through after the clock is
        // set back by more than 500 ms.
        if (Math.abs(timeInMillis - this.lastClickTime) > 500) {
            this.lastClickTime = timeInMillis;
            onNoDoubleClick(view);
        }
    }
}
