/*
 * Records explore-screen analytics. Show events are appended as "name%value" strings to a shared
 * in-memory list. Click and error events go straight to AppContext.callback and are dropped when
 * no callback is set.
 */
package app.dispatch2;

import java.util.concurrent.CopyOnWriteArrayList;

import events.AppContext;

import prisatra.exercises.slim.face.yoga.App;

public final class ExploreLogger {
    /**
     * CopyOnWriteArrayList lets readers iterate the queue while other threads append to it.
     */
    public static final CopyOnWriteArrayList events = new CopyOnWriteArrayList();

    public static void addEvent(String str, String str2) {
        try {
            events.add(str + "%" + str2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a content key from two ids plus a fixed -1 part, so buildKey(3, 7) gives "3_7_-1".
     */
    public static String buildKey(int i, int i2) {
        return i + "_" + i2 + "_" + String.valueOf(-1L);
    }

    public static void logContentShow(int i, int i2) {
        addEvent("explore_content_show", buildKey(i, i2));
    }

    public static void logCreateError(int i, String str, String str2) {
        App.EventCallback eventLogger = AppContext.callback;
        if (eventLogger != null) {
            // The error string joins the id, then str, then str2 after ":::", so 5, "a", "b" gives
            // "5_a:::b".
            eventLogger.onEvent("explore_create_error", i + "_" + str + ":::" + str2);
        }
    }

    public static void logModuleClick(int i) {
        App.EventCallback eventLogger = AppContext.callback;
        if (eventLogger != null) {
            eventLogger.onEvent("explore_module_click", "" + i);
        }
    }

    public static void logModuleShow(int i) {
        addEvent("explore_module_show", "" + i);
    }

    public static void logSublistClick(int i, int i2) {
        String buildKey = buildKey(i, i2);
        App.EventCallback eventLogger = AppContext.callback;
        if (eventLogger != null) {
            eventLogger.onEvent("explore_content_sublist_click", buildKey);
        }
    }
}
