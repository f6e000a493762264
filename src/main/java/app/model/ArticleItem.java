/*
 * Serializable article record holding a list of sections, a separate cover section, a list of
 * categories, a title, a creation time and a numeric id, index and priority. The constructor
 * creates empty section and category lists, so callers can add to them at once. Title, cover and
 * createTime stay null until they are assigned.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArticleItem implements Serializable {
    public ArrayList<ArticleSection> sections;
    public ArrayList<InsightCategory> categories;
    public String title;
    public String createTime;

    public boolean coverWithList;

    public int id;
    public int index;
    public int priority;

    public ArticleSection cover;

    public ArticleItem() {
        // Unlike id, index and priority, which start at zero, coverWithList starts true.
        this.coverWithList = true;
        this.sections = new ArrayList<>();
        this.categories = new ArrayList<>();
        new ArrayList<>();
    }

    public String getTitle() {
        return this.title;
    }

    public int getId() {
        return this.id;
    }

    /** The badge over the title page: the article's title, where it has one. */
    public String getCaption() {
        return this.title;
    }

    public ArrayList<ArticleSection> getSections() {
        return this.sections;
    }
}
