/*
 * Serves two unrelated jobs through untyped fields. The shared instance from getInstance resolves
 * typefaces, caching condensed Roboto in first and second and reading a font directory path from
 * holder. An instance built with two StatGroups tracks a weakly held view set by attachView, and
 * checkStats fires position and viewability stats through UrlBuilder once their thresholds are
 * met. Each instance has to stay in one role, because the same fields are cast to different types
 * in each.
 */
package app.dispatch2;

import app.click.PositionStat;
import app.click.StatSource;
import app.click.UrlBuilder;
import app.click.ViewabilityStat;
import app.core.AppHost;
import app.utils.AppContextHolder;
import app.exercise.data.ExerciseCatalog;
import app.stats.StatGroup;
import app.util.AppDataHelper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class FontManager {

    public static FontManager instance;

    // Holds either a weak reference to the tracked view or the font directory path
    public Object holder;

    /**
     * Holds the cached condensed regular typeface, or the viewability StatGroup in the stats role.
     */
    public Object second;

    /**
     * Holds the cached condensed bold typeface, or the position StatGroup whose source labels the
     * stats that are sent.
     */
    public Object first;

    public FontManager(StatGroup first, StatGroup second) {
        this.second = second;
        this.first = first;
    }

    public static Typeface loadTypeface(String str) {
        Typeface typeface = Typeface.DEFAULT;
        try {
            if (!TextUtils.isEmpty(str) && str.indexOf("file:///android_asset/") >= 0) {
                typeface = Typeface.createFromAsset(AppContextHolder.getAppContext().getAssets(), str.substring(str.indexOf("file:///android_asset/") + 22));
            } else {
                typeface = Typeface.createFromFile(str.substring(str.indexOf("file:///") + 8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return typeface;
    }

    public static FontManager getInstance() {
        FontManager fontManager;
        synchronized (FontManager.class) {
            if (instance == null) {
                instance = new FontManager();
            }
            fontManager = instance;
        }
        return fontManager;
    }

    /**
     * position and duration share one time unit. Stats can fire only while the tracked view is
     * alive; with no view, every viewability timer is reset instead.
     */
    public final void checkStats(float position, final float duration) {
        double visibility;
        View view;
        Context context;
        WeakReference weakReference = (WeakReference) this.holder;
        if (weakReference != null && (view = (View) weakReference.get()) != null) {
            visibility = com.my.target.k_2.a(view);
            context = view.getContext();
        } else {
            visibility = 0.0d;
            context = null;
        }
        StatGroup positionGroup = (StatGroup) this.first;
        ArrayList positionStats = (ArrayList) positionGroup.stats;
        boolean isEmpty = positionStats.isEmpty();
        ArrayList viewabilityStats = (ArrayList) ((StatGroup) this.second).stats;
        if (isEmpty && viewabilityStats.isEmpty()) {
            return;
        }
        if (context != null) {
            ArrayList arrayList = new ArrayList();
            // Pops due position stats from the end while their position is at or below the current
            // one, so the list must be sorted by descending position. Each popped stat is removed
            // whether or not it fires.
            while (!positionStats.isEmpty() && Float.compare(((PositionStat) positionStats.get(positionStats.size() - 1)).position, position) != 1) {
                PositionStat positionStat = (PositionStat) positionStats.remove(positionStats.size() - 1);
                // A stat fires when the threshold test matches its visible flag. With percent 50
                // and visibility 60, a visible stat fires and a non-visible one is discarded.
                if ((positionStat.percent <= visibility) == positionStat.visible) {
                    arrayList.add(positionStat);
                }
            }
            float remaining = duration - position;
            Iterator iterator = viewabilityStats.iterator();
            while (iterator.hasNext()) {
                ViewabilityStat stat = (ViewabilityStat) iterator.next();
                boolean belowPercent = visibility < stat.percent;
                boolean notStarted = stat.startTime < 0.0f;
                float statDuration = stat.duration;
                boolean visible = stat.visible;
                // If less time remains than the stat needs and it is not counting, it can no
                // longer complete. A non-visible stat fires at this point, and either kind is
                // dropped. For example, duration 30 and position 25 leave 5, which is less than a
                // stat duration of 10.
                if (Float.compare(remaining, statDuration) == -1 && (belowPercent || notStarted)) {
                    if (!visible) {
                        arrayList.add(stat);
                    }
                    iterator.remove();
                } else if (belowPercent) {
                    stat.startTime = -1.0f;
                } else if (notStarted) {
                    stat.startTime = position;
                } else if (Float.compare(position - stat.startTime, statDuration) != -1) {
                    if (visible) {
                        arrayList.add(stat);
                    }
                    iterator.remove();
                }
            }
            if (!arrayList.isEmpty()) {
                UrlBuilder.INSTANCE.trackStats(arrayList, null, (StatSource) positionGroup.source, 1, context);
                return;
            }
            return;
        }
        Iterator iterator = viewabilityStats.iterator();
        while (iterator.hasNext()) {
            ((ViewabilityStat) iterator.next()).startTime = -1.0f;
        }
    }

    /**
     * A null argument clears the existing reference but keeps the holder. If there is no holder
     * yet, a reference to null is stored.
     */
    public final void attachView(ViewGroup viewGroup) {
        WeakReference weakReference;
        if (viewGroup == null && (weakReference = (WeakReference) this.holder) != null) {
            weakReference.clear();
        } else {
            this.holder = new WeakReference(viewGroup);
        }
    }

    /**
     * Style 2 selects bold. Ids below 10 use system fonts, with id 2 mapping to condensed Roboto,
     * which is loaded once, cached, and replaced by DEFAULT on failure. Ids 10 and up load
     * font_<id>.ttf or font_<id>_bold.ttf from the holder directory, but only when the language
     * contains "en".
     */
    public final Typeface getTypeface(int i, int style) {
        Typeface typeface;
        if (i < 10) {
            if (i == 2) {
                if (style == 2) {
                    if (((Typeface) this.first) == null) {
                        try {
                            this.first = Typeface.createFromFile("/system/fonts/RobotoCondensed-Bold.ttf");
                        } catch (Exception e) {
                            this.first = Typeface.DEFAULT;
                        }
                    }
                    return (Typeface) this.first;
                } else if (((Typeface) this.second) == null) {
                    try {
                        this.second = Typeface.createFromFile("/system/fonts/RobotoCondensed-Regular.ttf");
                    } catch (Exception e2) {
                        this.second = Typeface.DEFAULT;
                    }
                }
                return (Typeface) this.second;
            } else if (style == 2) {
                return Typeface.DEFAULT_BOLD;
            } else {
                return Typeface.DEFAULT;
            }
        }
        AppDataHelper.getInstance().getClass();
        if (!ExerciseCatalog.getLanguage().contains("en")) {
            return Typeface.DEFAULT;
        }
        if (style == 2) {
            typeface = loadTypeface(((String) this.holder) + "/font_" + i + "_bold.ttf");
        } else {
            typeface = loadTypeface(((String) this.holder) + "/font_" + i + ".ttf");
        }
        // The identity test works because loadTypeface returns the DEFAULT constant itself on
        // failure, so a missing bold file falls back to the regular one.
        if (typeface == Typeface.DEFAULT) {
            typeface = loadTypeface(((String) this.holder) + "/font_" + i + ".ttf");
        }
        return typeface;
    }

    public FontManager() {
    }
}
