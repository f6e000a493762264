package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArticleItem implements Serializable {
    public ArrayList<ArticleSection> sections;
    public ArrayList<InsightCategory> bookmarks;
    public String title;

    public boolean visible;

    public int id;
    public int index;

    public ArticleSection section;

    public ArticleItem() {
        this.visible = true;
        this.sections = new ArrayList<>();
        this.bookmarks = new ArrayList<>();
        new ArrayList<>();
    }

    public String getTitle() {
        return this.title;
    }

    public int getId() {
        return this.id;
    }

    public ArrayList<ArticleSection> getSections() {
        return this.sections;
    }
}
