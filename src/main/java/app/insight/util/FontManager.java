/*
 * Singleton cache of Android typefaces for insight text. Each built-in face is created on first
 * request and kept in a field. If creation throws, Typeface.DEFAULT is stored instead, so that
 * face is not attempted again. getTypeface maps an InsightText's family and weight to one of these
 * faces. For non-Roboto families it looks in a name-keyed map, and a miss is logged before falling
 * back to the default.
 */
package app.insight.util;

import android.graphics.Typeface;
import android.util.Log;


import common.FileUtils;
import app.model.InsightText;

import java.util.HashMap;

public final class FontManager {

    /**
     * Faces are held as Object and cast back to Typeface by their getters.
     */
    public Object condensedTypeface;
    public Object lightTypeface;
    public Object regularTypeface;
    public Object boldTypeface;
    public Object mediumTypeface;
    public Object blackTypeface;
    /**
     * Created by getOtherTypefaceMap; keys are the names getTypeface builds from family and
     * weight.
     */
    public Object typefaceCache;

    public static FontManager instance;

    /**
     * Locking on the class keeps concurrent first calls from creating two instances.
     */
    public static FontManager getInstance() {
        synchronized (FontManager.class) {
            if (instance == null) {
                instance = new FontManager();
            }
            return instance;
        }
    }

    public HashMap getOtherTypefaceMap() {
        if (typefaceCache == null) {
            typefaceCache = new HashMap();
        }
        return (HashMap) typefaceCache;
    }

    public Typeface getBoldTypeface() {
        if (boldTypeface == null) {
            try {
                // In these create calls, style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
                boldTypeface = Typeface.create("sans-serif", 1);
            } catch (Exception e) {
                boldTypeface = Typeface.DEFAULT;
            }
        }
        return (Typeface) boldTypeface;
    }

    /** The article page's labels and headers: the condensed face. */
    public Typeface getLabelTypeface() {
        return getCondensedTypeface();
    }

    /** Outlined article text: the bold face, which keeps the outline readable. */
    public Typeface getOutlineTypeface() {
        return getBoldTypeface();
    }

    public Typeface getCondensedTypeface() {
        if (this.condensedTypeface == null) {
            try {
                this.condensedTypeface = Typeface.create("sans-serif-condensed", 1);
            } catch (Exception e) {
                this.condensedTypeface = Typeface.DEFAULT;
            }
        }
        return (Typeface) this.condensedTypeface;
    }

    public Typeface getRegularTypeface() {
        if (regularTypeface == null) {
            try {
                regularTypeface = Typeface.create("sans-serif", 0);
            } catch (Exception e) {
                regularTypeface = Typeface.DEFAULT;
            }
        }
        return (Typeface) regularTypeface;
    }

    public Typeface getTypeface(InsightText insightText) {
        String family = insightText.fontFamily;
        String style = insightText.fontWeight;
        String name = FileUtils.concat(family, "_", style);
        Typeface typeface;
        // Family and weight match case-insensitively. A Roboto weight outside this chain, such as
        // Thin, falls through to the logged miss and returns Typeface.DEFAULT.
        if (family.equalsIgnoreCase("Roboto")) {
            if (style.equalsIgnoreCase("Condensed")) {
                return getCondensedTypeface();
            }
            if (style.equalsIgnoreCase("Light")) {
                if (lightTypeface == null) {
                    try {
                        lightTypeface = Typeface.create("sans-serif-light", 0);
                    } catch (Exception e) {
                        lightTypeface = Typeface.DEFAULT;
                    }
                }
                return (Typeface) lightTypeface;
            }
            if (style.equalsIgnoreCase("Regular")) {
                return getRegularTypeface();
            }
            if (style.equalsIgnoreCase("Medium")) {
                if (mediumTypeface == null) {
                    try {
                        mediumTypeface = Typeface.create("sans-serif-medium", 0);
                    } catch (Exception e) {
                        mediumTypeface = Typeface.DEFAULT;
                    }
                }
                return (Typeface) mediumTypeface;
            }
            if (style.equalsIgnoreCase("Bold")) {
                return getBoldTypeface();
            }
            if (style.equalsIgnoreCase("Black")) {
                if (blackTypeface == null) {
                    try {
                        // Black reuses the medium family with bold style, not a separate black
                        // family.
                        blackTypeface = Typeface.create("sans-serif-medium", 1);
                    } catch (Exception e) {
                        blackTypeface = Typeface.DEFAULT;
                    }
                }
                return (Typeface) blackTypeface;
            }
        } else {
            // A non-Roboto family resolves only if the map already holds its name; a stored null
            // also counts as a miss.
            if (getOtherTypefaceMap().containsKey(name)) {
                typeface = (Typeface) getOtherTypefaceMap().get(name);
            } else {
                typeface = null;
            }
            if (typeface != null) {
                return typeface;
            }
        }
        // For example, family Lato with weight Bold logs the name getTypeface built from those two
        // values.
        Log.e("FontUtil", "Miss Typeface: " + name);
        return Typeface.DEFAULT;
    }
}
