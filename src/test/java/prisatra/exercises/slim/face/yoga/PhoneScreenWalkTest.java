/*
 * Walks the app by dispatching real touch events on a 360 by 740 dp layout with native graphics:
 * the splash, each intro screen up to the main screen, its four tabs, and what the plan and
 * settings controls open. On each screen check walks the view tree and records a message, rather
 * than throwing, for each clickable control that has no size, lies off screen outside a scrolling
 * parent, or whose middle hit-tests to an unrelated view. The messages are asserted only at the
 * end, so one run reports all of them. Started activities are taken from the application shadow
 * and rebuilt with open.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.activity.SplashActivity;

/**
 * The way in by touch on a phone of 360 by 740 dp, from the launcher through the guide to the main screen's tabs,
 * the purchase page, the settings' dialogs and the reminders page: on each screen every control that shows has a size,
 * lies on the screen (or in a part that scrolls) and is the one that a touch on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects one message per layout fault across every screen; the test compares them, joined,
     * with an empty string at the end.
     */
    private final List<String> faults = new ArrayList<>();

    /**
     * Ten rounds of a 20 ms real sleep plus 300 ms of looper time, about 3 s of virtual time in
     * all. This lets delayed posts and animations settle, along with work handed back from other
     * threads.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    private Activity open(Intent intent) throws Exception {
        // Resolves the target class from the intent's component name, so any started activity can
        // be built with that intent as its launch intent.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Centre of the view in window coordinates; a 100 by 40 view at (20, 300) gives (70, 320).
     */
    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /**
     * A DOWN and an UP 50 ms apart at the same point are sent to the root. The click therefore
     * goes through normal hit testing instead of calling performClick on the target.
     */
    private void touch(View root, View view) throws InterruptedException {
        int[] at = middle(view);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        idle();
    }

    /** The clickable view that a touch at x, y reaches: the last drawn child under the point, as touch dispatch picks it. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        // Children are tried from last to first because the later child is drawn on top. A
        // non-clickable leaf returns null, so the search falls back to the nearest clickable
        // ancestor under the point.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = reached(((ViewGroup) view).getChildAt(i), x, y);
            if (child != null) return child;
        }
        return view.isClickable() ? view : null;
    }

    /**
     * Containers whose children may lie beyond the screen and be brought into view by scrolling.
     */
    private static boolean scrolls(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
                || view instanceof RecyclerView || view instanceof ViewPager || view instanceof AbsListView;
    }

    /**
     * True when view is other or sits inside it; the climb stops at the first parent that is not a
     * View, such as the view root above a decor view.
     */
    private static boolean within(View view, View other) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == other) return true;
        return false;
    }

    /**
     * Starts a screen's walk at its root, outside any scrolling container.
     */
    private void check(String screen, View root) {
        check(screen, root, root, false);
    }

    private void check(String screen, View root, View view, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) return;
        // a backdrop as large as the window (a sheet's outside, a dialog's dismissing root) takes the touches that miss the rest
        if (view.isClickable() && (view.getWidth() < root.getWidth() || view.getHeight() < root.getHeight())) {
            int[] at = middle(view);
            // A fault is named by the view's resource entry name, or by its class name when it has
            // no id.
            String name = screen + ": " + (view.getId() == View.NO_ID ? view.getClass().getSimpleName() : app.getResources().getResourceEntryName(view.getId()));
            // A control with no width or no height can't be hit, so it is reported before any
            // position test.
            if (view.getWidth() == 0 || view.getHeight() == 0) faults.add(name + " is 0 px");
            else if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
                // Off-screen controls inside a scrolling container are not faults, since scrolling
                // can bring them into view.
                if (!scrolled) faults.add(name + " is off the screen");
            } else {
                View reached = reached(root, at[0], at[1]);
                // A hit on the control's own ancestor or descendant is accepted, such as a
                // clickable row around a button. Any other view on top is a covering fault.
                if (reached != null && !within(reached, view) && !within(view, reached)) faults.add(name + " is covered by " + reached);
            }
        }
        if (view instanceof ViewGroup) {
            // scrolled is passed down, so once any ancestor scrolls, each of its descendants is
            // exempt from the off-screen rule.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(screen, root, ((ViewGroup) view).getChildAt(i), scrolled || scrolls(view));
        }
    }

    /** Touches a control of the activity and checks what it opens: another activity or a dialog. */
    private void checkWhatOpens(String screen, Activity activity, int id) throws Exception {
        // Kept to tell a dialog opened by this touch from one left over from an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        touch(activity.getWindow().getDecorView(), activity.findViewById(id));
        // An activity start takes precedence: when the touch started one, that screen is opened
        // and checked, and the dialog branch is skipped.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            check(screen, open(next).getWindow().getDecorView());
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Otherwise the touch must have shown a new dialog. Its decor view is the root for the
        // checks, and it is dismissed so the main screen's next control can be reached.
        assertTrue(screen + " opens", dialog != before && dialog.isShowing());
        check(screen, dialog.getWindow().getDecorView());
        dialog.dismiss();
        idle();
    }

    @Test
    public void eachScreenWithinReachFitsThePhoneAndTakesTouches() throws Exception {
        // Registers free space for the data directory, so code that reads StatFs sees available
        // blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        Activity screen = open(new Intent(app, SplashActivity.class));
        check("splash", screen.getWindow().getDecorView());
        // Follows the chain of started activities from the splash. Each intro screen is advanced
        // by button_next, or by skip_text where it has none, until the next start is MainActivity,
        // which is then opened fresh.
        for (Intent next = shadowOf(app).getNextStartedActivity(); !next.getComponent().getClassName().equals(MainActivity.class.getName()); next = shadowOf(app).getNextStartedActivity()) {
            screen = open(next);
            check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
            View button = screen.findViewById(R.id.button_next);
            touch(screen.getWindow().getDecorView(), button != null ? button : screen.findViewById(R.id.skip_text));
        }
        Activity main = open(new Intent(app, MainActivity.class));
        View root = main.getWindow().getDecorView();
        check("exercise tab", root);
        // Tabs are switched by touch on the same main activity, so each check walks the newly
        // shown tab inside the one decor view.
        touch(root, main.findViewById(R.id.tab_plan));
        check("plan tab", root);
        checkWhatOpens("purchase page", main, R.id.next_button);
        touch(root, main.findViewById(R.id.tab_history));
        check("history tab", root);
        touch(root, main.findViewById(R.id.tab_settings));
        check("settings tab", root);
        checkWhatOpens("rate dialog", main, R.id.setting_rate);
        checkWhatOpens("info dialog", main, R.id.setting_info);
        checkWhatOpens("language dialog", main, R.id.setting_language);
        checkWhatOpens("reminders", main, R.id.setting_reminder);
        // Joining the faults makes the failure message list every problem found in the walk.
        assertEquals("", String.join("\n", faults));
    }
}
