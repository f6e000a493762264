package prisatra.exercises.slim.face.yoga;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import com.google.android.material.navigation.NavigationBarView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The start (not a test): runs the app in Robolectric as Android would. Robolectric creates App from the manifest;
 * this starts the launcher activity, lets the main looper run, follows each activity that the screen starts,
 * prints the visible texts of every screen and writes a PNG of the last window to target/start.png.
 * With "tabs", it then taps each item of the last screen's bottom bar, prints the texts again and writes
 * target/start-tabN.png.
 * mvn -q test-compile exec:exec@start [-Dstart.args="guide-done tabs"]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final String[] START = {"prisatra.exercises.slim.face.yoga.App",
            "prisatra.exercises.slim.face.yoga.activity.SplashActivity"};

    public static void main(String[] args) {
        for (String name : START) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println(name + " is not in the build yet");
                System.exit(1);
            }
        }
        System.setProperty("start.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device with free space: the splash screen stops at its storage warning below 10 MB
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        System.out.println("application: " + app.getClass().getName());
        if (System.getProperty("start.args", "").contains("guide-done")) {
            // the flag that the guide's last page sets, through the app's own settings class
            Class.forName("app.reminder.AppSettings").getMethod("putBoolean", Context.class, String.class, boolean.class)
                    .invoke(null, app, "user_guide", true);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int screen = 0; intent != null && screen < 12; screen++) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        if (activity != null && System.getProperty("start.args", "").contains("tabs")) {
            NavigationBarView bar = find(activity.getWindow().getDecorView(), NavigationBarView.class);
            Menu menu = bar == null ? null : bar.getMenu();
            for (int i = 0; menu != null && i < menu.size(); i++) {
                bar.findViewById(menu.getItem(i).getItemId()).performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
                System.out.println("-- tab " + menu.getItem(i).getTitle());
                printTexts(activity.getWindow().getDecorView());
                writePng(activity, "target/start-tab" + (i + 1) + ".png");
            }
        }
        if (activity != null) writePng(activity, "target/start.png");
    }

    static void writePng(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window: " + path);
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            T found = find(group.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
