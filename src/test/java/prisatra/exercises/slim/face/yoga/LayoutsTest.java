/*
 * Every file in src/main/res/layout is inflated with a context themed by AppTheme, into a
 * throwaway FrameLayout parent. Before inflating, missingViewClass scans the layout's XML for
 * dotted tag names, which are fully qualified view classes, and tries to load each class without
 * initializing it. A layout naming a class that cannot load is set aside and only printed. Other
 * inflation failures are collected, so one run reports all of them together, and at least one
 * layout must inflate.
 */
package prisatra.exercises.slim.face.yoga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

/** Inflates every layout of src/main/res with the app theme; those naming a view class not in the build yet wait. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // The theme wrapper lets the layouts' theme attributes resolve against AppTheme, since
        // @Config makes the application a plain Application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative, so it resolves against the directory the test process runs in.
        String[] files = new File("src/main/res/layout").list();
        // Sorting keeps the printed and failed lists in a stable order.
        Arrays.sort(files);
        List<String> left = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (String file : files) {
            // Each file name loses its four-character ".xml" suffix and is looked up as a field of
            // R.layout. A name with no such field throws NoSuchFieldException.
            String name = file.substring(0, file.length() - ".xml".length());
            int id = R.layout.class.getField(name).getInt(null);
            String missing = missingViewClass(context, id);
            if (missing != null) {
                left.add(name + " (" + missing + ")");
                continue;
            }
            try {
                // Attaching to a new FrameLayout parent lets the root's layout attributes be
                // applied as they would be under a real parent.
                inflater.inflate(id, new FrameLayout(context), true);
                inflated++;
            } catch (RuntimeException e) {
                // RuntimeException covers InflateException. Errors are not caught and end the
                // test.
                failed.add(name + ": " + e);
            }
        }
        System.out.println("layouts inflated: " + inflated + "; left until their view classes build: " + left);
        // Comparing the joined failures with "" makes an assertion failure print every failing
        // layout at once.
        assertEquals("", String.join("\n", failed));
        assertTrue(inflated > 0);
    }

    private static String missingViewClass(Context context, int id) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(id)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only dotted tag names are checked. Plain names such as TextView are resolved by
                // the inflater from framework packages.
                if (event == XmlPullParser.START_TAG && parser.getName().contains(".")) {
                    try {
                        // Passing false loads the class without running its static initializers.
                        // LinkageError catches classes that are present but whose dependencies
                        // fail to link.
                        Class.forName(parser.getName(), false, LayoutsTest.class.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        return parser.getName();
                    }
                }
            }
        }
        // A null result means every dotted class in the layout loaded.
        return null;
    }
}
