/*
 * Serializable bean for a named list of workouts, with its own text, images, origin page and
 * detail link. isOk checks that the list has an id, a name and at least one WorkoutData;
 * getDetailLink filters the link by the current locale the same way WorkoutData does;
 * creatKeyElementContent returns one text field for a key string.
 */
package com.google.gson.avo.module;

import app.dispatch2.ExploreState;
import app.exercise.data.ExerciseCatalog;
import app.util.AppDataHelper;

import android.content.Context;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkoutListData implements Serializable {
    public final static String JSON_NAME = "name";
    public final static String JSON_SHORTCONTENT = "shortcontent";
    public final static String JSON_COVERIMAGE = "coverimage";
    public final static String JSON_CONTENT = "content";
    public final static String JSON_ICON = "icon";
    public final static String JSON_CHILDS = "childs";
    public final static String JSON_DETAIL_LINK = "detaillink";

    /**
     * The -1 default fails isOk until an id of 0 or more is set.
     */
    public long id = -1;
    public String name;
    public String content;
    public String shortContent;
    public String icon;
    public String coverImage;
    public ExploreState tag;
    public List<WorkoutData> workoutDataList = new ArrayList<>();

    //From Which Page
    public String formPageInfo = "";
    private DetailLink detailLink;


    /**
     * @return true:ok; false:error
     */
    public boolean isOk() {
        // All three checks must pass, e.g. id 0 with name "Abs" and one workout is ok, while an
        // empty name or an empty list fails.
        if (id < 0) {
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (workoutDataList.size() <= 0) {
            return false;
        }
        return true;
    }


    @Override
    public String toString() {
        return "WorkoutListData{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", shortContent='" + shortContent + '\'' +
                ", icon='" + icon + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", tag=" + tag +
                ", workoutDataList=" + workoutDataList +
                ", formPageInfo='" + formPageInfo + '\'' +
                '}';
    }

    /**
     * Same rules as WorkoutData.getDetailLink: languages must be listed, the locale language must
     * be among them ("zh_CN" becomes "zh", "zh_TW" becomes "tw", others are cut at "_"), and url
     * or url2 must be non-empty; otherwise null.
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
        if (lan.equals("zh_CN")) {
            lan = "zh";
        } else if (lan.equals("zh_TW")) {
            lan = "tw";
        }
        String language = lan.split("_")[0];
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
    /**
     * coverImage and icon are joined with "", so null comes back as the text "null", while name,
     * content and shortContent come back null as they are; unknown keys give "".
     */
    public String creatKeyElementContent(Context context, String key) {
        String elementContent = "";
        switch (key) {
            case JSON_NAME:
                elementContent = name;
                break;
            case JSON_COVERIMAGE:
                elementContent = coverImage + "";
                break;
            case JSON_ICON:
                elementContent = icon + "";
                break;
            case JSON_CONTENT:
                elementContent = content;
                break;
            case JSON_SHORTCONTENT:
                elementContent = shortContent;
                break;
        }
        return elementContent;
    }
}
