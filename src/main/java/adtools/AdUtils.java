package adtools;

import android.app.Activity;

import androidx.emoji2.text.m_2;

/** Shows the full-screen ad screen without the navigation bar. */
public final class AdUtils {
    private AdUtils() {
    }

    public static void show(Activity activity) {
        m_2.C(activity);
    }
}
