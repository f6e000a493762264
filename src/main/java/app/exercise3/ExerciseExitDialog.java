/*
 * Shows a dialog with a randomly picked headline and four clickable controls: close, quit,
 * continue and later. Each click is logged to Analytics and passed to an optional ExitListener.
 * onCreateView fills the headline list, sizes the dialog from the screen, inflates the layout and
 * wires the clicks to onClick. show() refuses to show a dialog that is already showing. Close and
 * continue both call onContinue and then dismiss the dialog, while quit and later only notify the
 * listener. Every dismissal reports dismiss() to the listener.
 */
package app.exercise3;

import app.utils.Analytics;
import app.workout.WorkoutUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Random;

public class ExerciseExitDialog extends DialogFragment implements View.OnClickListener {

    public interface ExitListener {
        void onQuit();
        void onContinue();
        void onSnooze();
        void dismiss();
    }
    public ExitListener listener;
    public int dialogWidth =0;
    public int dialogHeight =0;
    /**
     * String resource ids from which the headline is drawn; filled in onCreateView.
     */
    public final ArrayList<Integer> messageResIds = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<Integer> arrayList = this.messageResIds;
        arrayList.add(Integer.valueOf(2131952258));
        arrayList.add(Integer.valueOf(2131952259));
        arrayList.add(Integer.valueOf(2131952260));
        arrayList.add(Integer.valueOf(2131952261));
        arrayList.add(Integer.valueOf(2131952262));
        arrayList.add(Integer.valueOf(2131952263));
        // Adds one more id only when the locale check passes, so the pick is among 7 ids instead
        // of 6.
        if (WorkoutUtils.isEnglishLocale(getContext())) {
            arrayList.add(Integer.valueOf(2131952264));
        }

        //Change dialog's size
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Sizes are computed only while either one is still 0, so sizes set before onCreateView
        // are kept; e.g. a 1080x1920 screen gives 945x1344.
        if (dialogHeight == 0 || dialogWidth == 0) {
            dialogWidth = (screenWidth * 7) / 8;
            dialogHeight = (screenHeight * 70) / 100;

            // Screens 480 px wide or narrower use 90% of both sides instead; e.g. 480x800 gives
            // 432x720.
            if (screenWidth <= 480) {
                dialogWidth = (screenWidth * 9) / 10;
                dialogHeight = (screenHeight * 90) / 100;
            }
        }

        View view = null;
        // If inflation fails, the error is printed and view stays null, so all of the setup below
        // is skipped and null is returned.
        try {
            view = LayoutInflater.from(getActivity())
                    .inflate(2131558751, container);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (view != null) {
            RelativeLayout dialogMain = (RelativeLayout) view.findViewById(R.id.layoutBottomDialog);
            TextView dialogTop = (TextView) view.findViewById(R.id.dialogTop);
            ImageView imageViewHeart = (ImageView) view.findViewById(R.id.imageViewHeart);
            view.findViewById(R.id.imageViewClose).setOnClickListener(this);
            view.findViewById(R.id.dialogQuit).setOnClickListener(this);
            view.findViewById(R.id.dialogGo).setOnClickListener(this);
            TextView dialogLater = (TextView) view.findViewById(R.id.dialogLater);
            // 8 = underlined text
            dialogLater.getPaint().setFlags(8);
            dialogLater.getPaint().setAntiAlias(true);
            dialogLater.setOnClickListener(this);

            try {
                imageViewHeart.setImageResource(2131231458);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // nextInt(size) gives an index from 0 to size-1; the list can't be empty here because
            // six ids are always added above.
            int randomInt = new Random().nextInt(arrayList.size());

            dialogTop.setText(getString(arrayList.get(randomInt).intValue()));

            // The computed size goes onto the root layout's params, not onto the dialog window.
            dialogMain.getLayoutParams().width = dialogWidth;
            dialogMain.getLayoutParams().height = dialogHeight;

            // This runs only after a successful inflation. requestFeature must be called before
            // the dialog's content is set, which is why it happens here in onCreateView.
            getDialog().getWindow().setBackgroundDrawableResource(2131100743);
            // 1 = no title bar
            getDialog().getWindow().requestFeature(1);
        }

        return view;
    }

    @Override
    public final void show(FragmentManager fm, String tag) {
        // A null manager, or a dialog that is already showing, makes this a no-op; exceptions from
        // showing are printed.
        if (fm != null) {
            Dialog dialog = getDialog();
            if (dialog == null || !dialog.isShowing()) {
                try {
                    Analytics.logEvent(getActivity(), "DialogExerciseExit", "show");
                    // The tag argument is ignored; the fragment is always added under
                    // "DialogExit".
                    super.show(fm, "DialogExit");
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Clicks that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;

        int id = v.getId();
        if (id == R.id.imageViewClose) {
            Analytics.logEvent(getActivity(), "click",
                    "DialogExerciseExit_click_close");
            // Close behaves like continue: the listener is told first, then the dialog is
            // dismissed, allowing state loss.
            if (listener != null)
                listener.onContinue();
            try {
                Dialog dialog = getDialog();
                if (getDialog() != null && dialog.isShowing()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception th) {
                th.printStackTrace();
            }
        } else if (id == R.id.dialogQuit) {
            Analytics.logEvent(getActivity(), "click",
                    "DialogExerciseExit_click_quit");
            if (listener != null)
                listener.onQuit();
        } else if (id == R.id.dialogLater) {
            Analytics.logEvent(getActivity(), "click",
                    "DialogExerciseExit_click_snooze");
            if (listener != null)
                listener.onSnooze();
        } else if (id == R.id.dialogGo) {
            Analytics.logEvent(getActivity(), "click",
                    "DialogExerciseExit_click_continue");
            if (listener != null)
                listener.onContinue();
            try {
                Dialog dialog = getDialog();
                if (getDialog() != null && dialog.isShowing()) {
                    dismissAllowingStateLoss();
                }
            } catch (Exception th) {
                th.printStackTrace();
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The listener hears dismiss() before the base class handles the dismissal, on every
        // dismissal path, including after onContinue.
        if (listener != null) {
            listener.dismiss();
        }
        super.onDismiss(dialogInterface);
    }
}
