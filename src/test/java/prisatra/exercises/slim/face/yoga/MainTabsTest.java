package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import prisatra.exercises.slim.face.yoga.activity.custom.PlanListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import prisatra.exercises.slim.face.yoga.activity.CourseActivity;
import prisatra.exercises.slim.face.yoga.activity.MainActivity;
import prisatra.exercises.slim.face.yoga.iap.PayReviewActivity;

/** The main screen's four tabs, each opened by the bottom bar; the plan tab's days, plan list and purchase page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone of 360 by 740 dp: Robolectric's default (320 by 470) leaves the plan page no room for its days
public class MainTabsTest {
    /** Taps a bottom bar item and lets the main looper run until the view of id shows (at most 100 frames' steps). */
    private static View open(MainActivity main, int tab, int id) throws InterruptedException {
        main.findViewById(tab).performClick();
        View view = null;
        for (int i = 0; i < 100 && (view == null || !view.isShown()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            view = main.findViewById(id);
        }
        assertTrue(view != null && view.isShown());
        return view;
    }

    @Test
    public void eachTabOpensByTheBottomBar() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        open(main, R.id.tab_exercise, R.id.list_workout);
        assertEquals("1", ((TextView) open(main, R.id.tab_plan, R.id.plan_day_title)).getText().toString().replaceAll("\\D", ""));
        open(main, R.id.tab_history, R.id.calendar_header);
        open(main, R.id.tab_settings, R.id.setting_language);
        open(main, R.id.tab_plan, R.id.plan_day_title);
    }

    @Test
    public void planTabOpensADayThePlanListAndThePurchasePage() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) open(main, R.id.tab_plan, R.id.plan_day_title).getParent()).performClick();
        assertEquals(CourseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.right_label).performClick();
        assertEquals(PlanListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the region flag's hidden name reads as empty, which sends the purchase to the review regions' page
        main.findViewById(R.id.next_button).performClick();
        assertEquals(PayReviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
