/*
 * Click handler whose behaviour is fixed by the action code given at construction; any code other
 * than 0 writes a "click has problem" log entry through DeviceState.log, passing false as the last
 * argument.
 */
package ui.guide;

import android.view.View;

import app.speech2.DeviceState;
import com.zaldadex.insight.ui.detail.ArticleDetailActivity;

public final class ClickLogListener implements View.OnClickListener {
    public final int action;

    public ClickLogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                boolean flag = ArticleDetailActivity.sActive;
                break;
            default:
                DeviceState.log("TTSNotFoundStep2CompleteFragment", "click has problem", false);
                break;
        }
    }
}
