/*
 * Shows a full-screen dialog that plays a Lottie loading animation. Once timeout milliseconds have
 * passed after creation, it notifies the listener and then dismisses itself a second later.
 * Callers must set timeout and listener before the dialog is created, because onCreate reads
 * timeout to schedule the callback. onStart makes the window transparent and full-size.
 */
package update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LottieView;

import prisatra.exercises.slim.face.yoga.R;

public final class LoadingDialog extends Dialog {
    /**
     * Delay in milliseconds; left at 0, the callback runs on the next main-loop turn.
     */
    public int timeout;
    public TimeoutListener listener;

    public interface TimeoutListener {
        void onTimeout();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558460);

        LottieView
                lottieView = (LottieView) findViewById(R.id.lottieView);

        // A layout without this view only loses the animation; the timeout is still scheduled.
        if (lottieView != null) {

            lottieView.setLottiePath("ad_full_loading.json");
            lottieView.setVisibility(View.VISIBLE);
            try {
                lottieView.a.setVisibility(View.VISIBLE);
                lottieView.a.setEnabled(true);
                lottieView.a.setProgress(0.0F);
                lottieView.a.playAnimation();
            } catch (Exception e) {

                // Any failure while starting playback hides the animation view instead of failing
                // onCreate.
                lottieView.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LoadingDialog dialog = LoadingDialog.this;
                // If the dialog was closed before the delay ran out, neither the listener nor the
                // dismiss runs.
                if (dialog.isShowing()) {
                    if (dialog.listener != null) {
                        dialog.listener.onTimeout();
                    }

                    // The dismiss comes 1000 ms after the listener is notified, not at the same
                    // moment.
                    new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, 1000);
                }
            }
        }, (long) this.timeout);
    }

    @Override
    public final void onStart() {
        try {
            // Color 0 is fully transparent, and -1 is MATCH_PARENT for both width and height.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        synchronized (this) {
            try {
                // Errors from the framework dismiss are printed rather than rethrown, so the
                // delayed dismiss posted above does not propagate an exception.
                super.dismiss();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}
