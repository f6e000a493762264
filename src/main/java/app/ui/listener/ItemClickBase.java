package app.ui.listener;

import android.view.View;

import java.util.Calendar;

//this is a custom click event listener class that can be used to prevent the user from triggering the onClick event of a view multiple time in a very short timeframe.
public abstract class ItemClickBase implements View.OnClickListener {

    public long lastClickTime = 0;

    @Override
    public final void onClick(View view) {
        long c = Calendar.getInstance().getTimeInMillis();

        // Prevent multiple clicks in the time window of 1 second.
        if (Math.abs(c - lastClickTime) > 1000) {
            lastClickTime = c;
            handleClick(view);
        }
    }

    public abstract void handleClick(View v);

}
