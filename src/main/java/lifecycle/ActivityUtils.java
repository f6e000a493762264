package lifecycle;

import android.app.Activity;

import java.util.ArrayList;

import prisatra.exercises.slim.face.yoga.activity.guide.ActivityStack;

/** The full-screen ad screen's hold on the app's open activities (the ActivityStack's list). */
public final class ActivityUtils {
    public static ArrayList<Activity> activities = ActivityStack.Companion.getInstance().getActivities();

    public static ActivityUtils create() {
        return new ActivityUtils();
    }

    public static void setup(Activity activity) {
        activities.add(activity);
    }
}
