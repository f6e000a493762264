/*
 * Holds one workout as a serializable bean: display text, image paths, durations, lock flags,
 * level, progress, category and a language-filtered detail link. Three lookup methods turn a key
 * string into output: creatKeyElementContent returns the raw field, creatKeyToStringElement builds
 * a display string, and creatKeyElementObject fills a caller's JSONObject with a datatype and a
 * value. setLockType parses a two-part underscore string into the video and IAP lock flags, which
 * isVideoLockOpen and isIapLockOpen then read. copy takes fields from another instance by
 * reference, so lists and arrays end up shared by both objects.
 */
package com.google.gson.avo.module;

import app.dispatch2.ExploreState;
import app.dispatch2.ExploreViewUtils;
import app.exercise.data.ExerciseCatalog;
import app.util.AppDataHelper;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutData implements Serializable {
    /**
     * Key strings that the creatKey methods switch on; a key a switch does not list yields that
     * method's fallback value.
     */
    public final static String JSON_ICON = "icon";
    public final static String JSON_BG_COLOR = "bgcolor";
    public final static String JSON_NAME = "name";
    public final static String JSON_DAY = "day";
    public final static String JSON_SPORTSDATA = "sportsdata";
    public final static String JSON_TIMES = "time";
    public final static String JSON_MINUTE = "minute";
    public final static String JSON_THUMBNAIL = "thumbnail";
    public final static String JSON_SHORTCONTENT = "shortcontent";
    public final static String JSON_COVERIMAGE = "coverimage";
    public final static String JSON_CONTENT = "content";
    public final static String JSON_LOCK = "lock";
    public final static String JSON_PARTID = "partid";
    public final static String JSON_LEVEL = "level";
    public final static String JSON_PROGRESS = "progress";
    public final static String JSON_PROGRESSSTRING = "progressstring";
    public final static String JSON_SELECTED = "selected";
    public final static String JSON_DETAIL_LINK = "detaillink";
    public final static String JSON_GENDER = "gender";
    public final static String JSON_CATEGORYID = "categoryid";
    public static final String JSON_WORKOUT_LIST_IDS = "workoutlistids";
    public static final String JSON_RECOMMOND_WORKOUT_IDS = "recommond_workoutids";
    public final static String JSON_MODIMAGE = "modimage";
    public final static String JSON_SMALL_ICON = "smallicon";


    /**
     * The only two values setLockType will store for either lock flag.
     */
    public final static int LOCKTYPE_OPEN = 0;
    public final static int LOCKTYPE_LOCK = 1;

    /**
     * Keys read by creatKeyToStringElement.
     */
    public final static String STRING_LEVEL = "level";
    public final static String STRING_MIN = "min";
    public final static String STRING_WORKOUTS = "workouts";


    /**
     * Level codes 1, 2 and 3, since 0x01 << 1 is 2.
     */
    public final static int LEVEL_BEGINNER = 0x01;
    public final static int LEVEL_INTERMEDIATE = 0x01 << 1;
    public final static int LEVEL_ADVANCED = 0x03;

    private long id;
    private int day;
    private String icon;
    /**
     * Read by creatKeyElementObject only when it has exactly three entries: the first is written
     * as is, the other two go through ExploreViewUtils.toHexColor.
     */
    private int[] iconbgColor;
    private String name;

    private String content;
    private String shortContent;
    private String coverImage;
    private String thumbnail;
    /**
     * creatKeyToStringElement divides this by 60 and rounds half up for the "min" key, so 90 gives
     * "2".
     */
    private int times;
    private int minute;
    private ExploreState tag;
    /**
     * A new instance starts with video locked and IAP open until setLockType or a setter changes
     * them.
     */
    private int videoLockType = LOCKTYPE_LOCK;//1:视频锁定  0: open
    private int iapLockType = LOCKTYPE_OPEN;//1:iap锁定  0: open
    /**
     * May be null; the lookups then give an empty JSONArray or a workout count of "0".
     */
    private List<Integer> sportsDataList;
    private int partid = -1;
    private int categoryId = -1;
    private String levelString = "";
    private int levelType = 0;
    private String fromPageInfo = "";
    /**
     * progress starts at -1 and progressString empty; creatKeyElementContent returns both
     * unchanged under their keys.
     */
    private int progress = -1;
    private String progressString = "";
    private boolean selected = false;
    private DetailLink detailLink;
    private int gender = 0;
    /**
     * Starts as an empty list, but copy and setWorkoutListIds can replace it with null.
     */
    private List<Long> workoutListIds = new ArrayList<>();
    private List<Integer> recommendWorkoutIds;


    private String modImage = "";

    public WorkoutData() {
    }

    /**
     * Null input leaves this instance untouched. Lists, arrays and detailLink are shared rather
     * than duplicated, and modImage is not copied, so it keeps this instance's value.
     */
    public void copy(WorkoutData workoutData) {
        if (workoutData == null) {
            return;
        }
        this.id = workoutData.id;
        this.day = workoutData.day;
        this.icon = workoutData.icon;
        this.iconbgColor = workoutData.iconbgColor;
        this.name = workoutData.name;
        this.content = workoutData.content;
        this.shortContent = workoutData.shortContent;
        this.coverImage = workoutData.coverImage;
        this.thumbnail = workoutData.thumbnail;
        this.times = workoutData.times;
        this.minute = workoutData.minute;
        // the tag is read but not copied
        ExploreState tag = workoutData.tag;
        this.videoLockType = workoutData.videoLockType;
        this.iapLockType = workoutData.iapLockType;
        this.sportsDataList = workoutData.sportsDataList;
        this.partid = workoutData.partid;
        this.levelString = workoutData.levelString;
        this.levelType = workoutData.levelType;
        this.fromPageInfo = workoutData.fromPageInfo;
        this.progress = workoutData.progress;
        this.progressString = workoutData.progressString;
        this.selected = workoutData.selected;
        this.detailLink = workoutData.detailLink;
        this.gender = workoutData.gender;
        this.categoryId = workoutData.categoryId;
        this.workoutListIds = workoutData.workoutListIds;
        this.recommendWorkoutIds = workoutData.recommendWorkoutIds;
    }

    /**
     * Returns null when context is null, before the key is read, and also for any key not listed;
     * a null key throws NullPointerException from the string switch. Numbers come back boxed as
     * Integer.
     */
    public Object creatKeyElementContent(Context context, String key) {
        if (context == null) {
            return null;
        }
        Object value = null;
        switch (key) {
            case WorkoutData.JSON_NAME:
                value = name;
                break;
            case WorkoutData.JSON_COVERIMAGE:
                value = coverImage;
                break;
            case WorkoutData.JSON_ICON:
                value = icon;
                break;
            case WorkoutData.JSON_THUMBNAIL:
                value = thumbnail;
                break;
            case WorkoutData.JSON_SHORTCONTENT:
                value = shortContent;
                break;
            case WorkoutData.JSON_CONTENT:
                value = content;
                break;
            case WorkoutData.JSON_MINUTE:
                // The "minute" key returns this field as stored, while the "min" key of
                // creatKeyToStringElement derives minutes from times instead.
                value = minute;
                break;
            case WorkoutData.JSON_TIMES:
                value = times;
                break;
            case WorkoutData.JSON_DAY:
                value = day;
                break;
            case WorkoutData.JSON_PROGRESSSTRING:
                value = progressString;
                break;
            case WorkoutData.JSON_PROGRESS:
                value = progress;
                break;
            case JSON_SELECTED:
                // Unlike the other values, selected comes back as the string "true" or "false".
                value = "" + selected;
                break;
            case WorkoutData.JSON_PARTID:
                value = partid;
                break;
            case JSON_SPORTSDATA:
                // A new array is built on each call, so changes to it do not reach sportsDataList.
                JSONArray jsonArray = new JSONArray();
                if (sportsDataList != null) {
                    for (Integer integer : sportsDataList) {
                        jsonArray.put(integer);
                    }
                }
                value = jsonArray;
                break;
        }
        return value;
    }

    public String creatKeyToStringElement(Context context, String keyString) {
        // Any key not listed returns this empty string.
        String value = "";
        switch (keyString) {
            case STRING_MIN:
                // Float division keeps the fraction before rounding: 90 gives 1.5 and then 2, 89
                // gives about 1.48 and then 1, 0 gives 0.
                value = "" + new BigDecimal(getTimes() / 60f).setScale(0, RoundingMode.HALF_UP).intValue();
                break;
            case STRING_WORKOUTS:
                // Adds every entry, e.g. [3, 4, 5] gives "12"; a null list gives "0".
                List<Integer> gages = getSportsDataList();
                int sum = 0;
                if (gages != null) {
                    for (Integer g : gages) {
                        sum += g;
                    }
                }
                value = sum + "";
                break;
            case STRING_LEVEL:
                value = getLevelString();
                break;
        }
        return value;
    }

    /**
     * For the five listed keys, puts "datatype" 9 and the field as "datavalue" into the given
     * object and returns that same object; any other key returns null and leaves the object as it
     * was.
     */
    public JSONObject creatKeyElementObject(Context context, JSONObject jsonObject, String key) {
        JSONObject object = jsonObject;
        switch (key) {
            case WorkoutData.JSON_NAME:
                try {
                    object.put("datatype", 9);
                    object.put("datavalue", name);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WorkoutData.JSON_COVERIMAGE:
                try {
                    object.put("datatype", 9);
                    object.put("datavalue", coverImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case WorkoutData.JSON_ICON:
                try {
                    object.put("datatype", 9);
                    object.put("datavalue", icon);
                    // The gradient array is added only for exactly three colors; other lengths
                    // leave the object with just datatype and datavalue.
                    if (iconbgColor != null && iconbgColor.length == 3) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(iconbgColor[0]);
                        jsonArray.put(ExploreViewUtils.toHexColor(iconbgColor[1]));
                        jsonArray.put(ExploreViewUtils.toHexColor(iconbgColor[2]));
                        object.put("bggradientcolor", jsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WorkoutData.JSON_THUMBNAIL:
                try {
                    object.put("datatype", 9);
                    object.put("datavalue", thumbnail);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case WorkoutData.JSON_SHORTCONTENT:
                try {
                    object.put("datatype", 9);
                    object.put("datavalue", shortContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                object = null;
        }
        return object;
    }

    /**
     * True only when videoLockType is exactly LOCKTYPE_OPEN; setVideoLockType stores any int, so a
     * value such as 2 reads as locked.
     */
    public boolean isVideoLockOpen() {
        return videoLockType == LOCKTYPE_OPEN;
    }

    public int getVideoLockType() {
        return videoLockType;
    }

    /**
     * Unlike setLockType, stores the value without checking that it is 0 or 1.
     */
    public void setVideoLockType(int videoLockType) {
        this.videoLockType = videoLockType;
    }

    /**
     * Expects "video_iap", e.g. "0_1" opens video and locks IAP. Null or empty input changes
     * nothing, values other than 0 and 1 are ignored, and "1" alone sets only the video flag
     * because reading the second part throws and is caught.
     */
    public void setLockType(String lockType) {
        if (TextUtils.isEmpty(lockType)) {
            return;
        }
        String[] lockTypes = lockType.split("_");

        try {
            int videoLockType = Integer.valueOf(lockTypes[0]);
            if (videoLockType == LOCKTYPE_OPEN || videoLockType == LOCKTYPE_LOCK)
                this.videoLockType = videoLockType;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try lets the IAP part be read even when the video part fails, e.g. "x_0"
        // still opens IAP.
        try {
            int iapLockType = Integer.valueOf(lockTypes[1]);
            if (iapLockType == LOCKTYPE_OPEN || iapLockType == LOCKTYPE_LOCK)
                this.iapLockType = iapLockType;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public ExploreState getTag() {
        return tag;
    }

    public void setTag(ExploreState tag) {
    }

    public String getShortContent() {
        return shortContent;
    }

    public void setShortContent(String shortContent) {
        this.shortContent = shortContent;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<Integer> getSportsDataList() {
        return sportsDataList;
    }

    public void setSportsDataList(List<Integer> sportsDataList) {
        this.sportsDataList = sportsDataList;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int[] getIconbgColor() {
        return iconbgColor;
    }

    public void setIconbgColor(int[] iconbgColor) {
        this.iconbgColor = iconbgColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isIapLockOpen() {
        return iapLockType == LOCKTYPE_OPEN;
    }

    /**
     * Stores any int without the 0 or 1 check that setLockType applies; isIapLockOpen is true only
     * for 0.
     */
    public void setIapLockType(int iapLockType) {
        this.iapLockType = iapLockType;
    }

    public int getPartid() {
        return partid;
    }

    public void setPartid(int partid) {
        this.partid = partid;
    }

    public String getLevelString() {
        return levelString;
    }

    public void setLevelString(String levelString) {
        this.levelString = levelString;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public String getFromPageInfo() {
        return fromPageInfo;
    }

    public void setFromPageInfo(String fromPageInfo) {
        this.fromPageInfo = fromPageInfo;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProgressString() {
        return progressString;
    }

    public void setProgressString(String progressString) {
        this.progressString = progressString;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the link only when it lists languages, the current locale's language is among them,
     * and at least one of url or url2 is non-empty; otherwise returns null.
     */
    public DetailLink getDetailLink(Context context) {
        if (detailLink == null) {
            return null;
        }
        if (detailLink.lans == null || detailLink.lans.size() <= 0) {
            return null;
        }

        // 根据语言过滤
        AppDataHelper.getInstance();
        String lan = ExerciseCatalog.getLocaleCode();
        // Chinese locales map to "zh" and "tw" before the split; other codes keep their part
        // before "_", e.g. "pt_BR" gives "pt".
        if (lan.equals("zh_CN")) {
            lan = "zh";
        } else if (lan.equals("zh_TW")) {
            lan = "tw";
        }
        String language = lan.split("_")[0];
        // Matching is exact, so a list holding "zh_CN" would not match the mapped "zh".
        if (!detailLink.lans.contains(language)) {
            return null;
        }

        if (TextUtils.isEmpty(detailLink.url) && TextUtils.isEmpty(detailLink.url2)) {
            return null;
        }

        return detailLink;
    }

    public void setDetailLink(DetailLink detailLink) {
        this.detailLink = detailLink;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<Long> getWorkoutListIds() {
        return workoutListIds;
    }

    public void setWorkoutListIds(List<Long> workoutListIds) {
        this.workoutListIds = workoutListIds;
    }

    public String getModImage() {
        return modImage;
    }

    public void setModImage(String modImage) {
        this.modImage = modImage;
    }

    public void setRecommendWorkoutIds(List<Integer> recommendWorkoutIds) {
        this.recommendWorkoutIds = recommendWorkoutIds;
    }

    public List<Integer> getRecommendWorkoutIds() {
        return recommendWorkoutIds;
    }

    @Override
    public String toString() {
        // Lists every field except modImage.
        return "WorkoutData{" +
                "id=" + id +
                ", day=" + day +
                ", icon='" + icon + '\'' +
                ", iconbgColor=" + Arrays.toString(iconbgColor) +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", shortContent='" + shortContent + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", times=" + times +
                ", minute=" + minute +
                ", tag=" + tag +
                ", videoLockType=" + videoLockType +
                ", iapLockType=" + iapLockType +
                ", sportsDataList=" + sportsDataList +
                ", partid=" + partid +
                ", levelString='" + levelString + '\'' +
                ", levelType=" + levelType +
                ", fromPageInfo='" + fromPageInfo + '\'' +
                ", progress=" + progress +
                ", progressString='" + progressString + '\'' +
                ", selected=" + selected +
                ", detailLink=" + detailLink +
                ", gender=" + gender +
                ", categoryId=" + categoryId +
                ", workoutListIds=" + workoutListIds +
                ", recommendWorkoutIds=" + recommendWorkoutIds +
                '}';
    }

    /**
     * Both annotations are kept only in source and have no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LockType {
    }

    /**
     * Category ids 1 to 5; categoryId defaults to -1, which matches none of them.
     */
    public static final int CATEGORY_LOSE = 1; // lose weight
    public static final int CATEGORY_GAIN_MUSCLE = 2; // Gain Muscle
    public static final int CATEGORY_SHAPE = 3; // Keep Shape
    public static final int CATEGORY_STRETCH = 4; // flexibility
    public static final int CATEGORY_OTHER = 5;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Category {
    }
}
