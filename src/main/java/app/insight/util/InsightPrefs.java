/*
 * Keeps app settings and the liked and saved insight records in the private SharedPreferences file
 * "insight", shared through the single instance from getInstance. Most getters read a key once and
 * cache it in a public field, using -1 or an empty string to mean not loaded yet, so later calls
 * skip the preferences read. Writers update both the field and the stored value. Likes are held as
 * a JSON array string: toggleLike reads it through loadLikedList, changes one entry and writes the
 * whole list back through saveLikedList, and isLiked reads the same list.
 */
package app.insight.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.model.InsightLike;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InsightPrefs {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    public static InsightPrefs instance = null;
    /**
     * Cached string values; an empty string means not loaded, so a value stored as empty is read
     * from preferences again on every call.
     */
    public String autoFeedbackUrl = "";
    public String likedInsight = "";
    public String fileProvider = "";
    public String country = "";
    public String versionCode = "";
    /**
     * Cached numeric values where -1 means not loaded; boolean settings are cached as 1 or 0.
     */
    public int cacheVersion = -1;
    public int darkMode = -1;
    public int showIntro = -1;
    public int debugMode = -1;
    public String feedbackEmail = "";
    public String feedbackColor = "";
    public String language = "";
    public int autoSecond = -1;
    public int showNaviBar = -1;
    public int showTopicIntro = -1;
    public float lineSpacingMult = -1;
    public float baseScale = -1;
    public int reservedR = -1;
    public String savedInsight = "";
    /**
     * Optional file names keyed by insight id, created on the first getPdfName call.
     */
    public HashMap<Integer, String> pdfNames;

    public static InsightPrefs getInstance() {
        synchronized (InsightPrefs.class) {
            if (instance == null) {
                instance = new InsightPrefs();
            }
            return instance;
        }
    }

    /**
     * Every read and write in this class goes through the private preferences file "insight".
     */
    public static SharedPreferences getPrefs(Context context) {
        try {
            return context.getSharedPreferences("insight", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return context.getSharedPreferences("insight", Context.MODE_PRIVATE);
        }
    }

    /**
     * check or uncheck
     */
    public final void toggleLike(int insightID, Context context) {
        // An existing entry has its status flipped, or a new entry is appended with status 1;
        // editTime gets the current time, and the whole list is serialized and saved again, so
        // each call rewrites every entry.
        boolean exist = false;
        ArrayList<InsightLike> likedList = loadLikedList(context);
        for (int i = 0; i < likedList.size(); i++) {
            if (likedList.get(i).id == insightID) {
                exist = true;
                // Any status other than 0 becomes 0, so only 0 turns into 1.
                if (likedList.get(i).status == 0) {
                    likedList.get(i).status = 1;
                } else {
                    likedList.get(i).status = 0;
                }
                likedList.get(i).editTime = System.currentTimeMillis();

                //找到后就不继续了
                break;
            }
        }

        if (!exist) {
            InsightLike like = new InsightLike();
            like.id = insightID;
            like.status = 1;
            like.editTime = System.currentTimeMillis();
            likedList.add(like);
        }

        //save json array
        JSONArray array = new JSONArray();
        // The keys written here (id, status, edit_time) must match the ones loadLikedList reads.
        for (int i = 0; i < likedList.size(); i++) {
            InsightLike like = likedList.get(i);
            JSONObject object = new JSONObject();
            try {
                object.put("id", like.id);
                object.put("status", like.status);
                object.put("edit_time", like.editTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        saveLikedList(context, array.toString());
    }

    public final int getAutoSecondMillis(Context context) {
        // auto_second is read once with default 8, and the result is that value times 100, e.g. 8
        // gives 800.
        if (autoSecond == -1) {
            autoSecond = getPrefs(context).getInt("auto_second", 8);
        }
        return autoSecond * 100;
    }

    public final float getBaseScale(Context context) {
        if (baseScale == -1) {
            // Defaults to 360 when base_scale was never stored.
            baseScale = getPrefs(context).getFloat("base_scale", 360);
        }
        return baseScale;
    }

    /**
     * Parses the cached or stored liked_insight JSON array into InsightLike objects. A malformed
     * string makes the outer catch clear the list, so callers get an empty list instead of an
     * exception, and entries whose id ends up as -1 are left out.
     */
    public final ArrayList<InsightLike> loadLikedList(Context context) {
        ArrayList<InsightLike> likedList = new ArrayList<>();
        try {
            // Preferences are read only while the cache is empty; after that saveLikedList keeps
            // the cache current.
            if (TextUtils.isEmpty(likedInsight)) {
                likedInsight = getPrefs(context).getString("liked_insight", "");
            }
            String insight = likedInsight;
            if (!TextUtils.isEmpty(insight)) {
                JSONArray array = new JSONArray(insight);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    InsightLike like = new InsightLike(0);
                    like.id = -1;
                    try {
                        like.id = object.optInt("id");
                        like.status = object.optInt("status");
                        like.editTime = object.optLong("edit_time");
                    } catch (Exception e) {
                        e.printStackTrace();
                        like.id = -1;
                    }
                    if (like.id != -1) {
                        likedList.add(like);
                    }
                }
            }
        } catch (Exception e) {
            likedList.clear();
        }
        return likedList;
    }

    public final float getLineSpacing(Activity activity) {
        if (lineSpacingMult == -1) {
            // Defaults to a multiplier of 1.2 when line_spacing_mult was never stored.
            lineSpacingMult = getPrefs(activity).getFloat("line_spacing_mult", 1.2f);
        }
        return lineSpacingMult;
    }

    public final Locale getLocale(Context context) {
        // Language and country are each read once. With no stored language the result is English
        // with no country; a stored language with an empty country gives a locale without a
        // region.
        if (TextUtils.isEmpty(language)) {
            language = getPrefs(context).getString("language", "");
        }
        if (TextUtils.isEmpty(country)) {
            country = getPrefs(context).getString("country", "");
        }

        if (language.isEmpty()) {
            return new Locale("en", "");
        }
        return new Locale(language, country);
    }

    /**
     * Returns the mapped name plus .pdf when the id has an entry, otherwise the id itself, e.g. 42
     * gives "42.pdf".
     */
    public final String getPdfName(int insightID) {
        if (pdfNames == null) {
            pdfNames = new HashMap<>();
        }
        if (pdfNames.containsKey(insightID)) {
            return new StringBuilder().append(pdfNames.get(insightID)).append(".pdf").toString();
        }
        return new StringBuilder().append(insightID).append(".pdf").toString();
    }

    public final String getSavedInsight(Context context) {
        if (TextUtils.isEmpty(savedInsight)) {
            savedInsight = getPrefs(context).getString("saved_insight", "");
        }
        return savedInsight;
    }

    public final String getAutoFeedbackUrl(Context context) {
        if (TextUtils.isEmpty(autoFeedbackUrl)) {
            autoFeedbackUrl = getPrefs(context).getString("url_auto_feedback", "");
        }
        return autoFeedbackUrl;
    }

    public final boolean isDarkMode(Context context) {
        if (darkMode == -1) {
            // Stored as a boolean but cached as 1 or 0, so -1 can keep meaning not loaded.
            darkMode = getPrefs(context).getBoolean("dark_mode", false) ? 1 : 0;
            return darkMode != 0;
        } else {
            return darkMode == 1;
        }
    }

    /**
     * Uses the first entry with a matching id: true only when its status is 1, and false when no
     * entry matches.
     */
    public final boolean isLiked(int insightID, Context context) {
        ArrayList<InsightLike> likedList = loadLikedList(context);
        for (int i = 0; i < likedList.size(); i++) {
            if (likedList.get(i).id == insightID) {
                if (likedList.get(i).status == 1) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public final void saveLikedList(Context context, String List) {
        // Locked on the instance so the cache field and the stored value are set together; apply()
        // writes to disk asynchronously, while the cache changes at once.
        synchronized (this) {
            likedInsight = List;
            getPrefs(context).edit().putString("liked_insight", List).apply();
        }
    }


    public final void saveInsight(Context context, String insight) {
        // Updates the cached and stored saved_insight string; InsightUtil builds and parses its
        // id_version# format.
        savedInsight = insight;
        getPrefs(context).edit().putString("saved_insight", insight).apply();
    }

    public final boolean shouldShowIntro(Context context) {
        if (showIntro == -1) {
            // Defaults to showing the intro when show_intro was never stored.
            showIntro = getPrefs(context).getBoolean("show_intro", true) ? 1 : 0;
            return showIntro != 0;
        } else {
            return showIntro == 1;
        }
    }

}
