package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArticleSection implements Serializable {
    public InsightText style;
    public String label;

    public ArrayList<ArrayList<InsightText>> lines;

    //the header and footer
    public ArticleCredit caption;

    public int endOffset;
    public int startOffset;

    public int alignment;

    public String prefix;
    public String suffix;
    public String text;

    public String tooltip;

    public int indent;

    public float lineHeight;

    public ArticleSection() {
        this.prefix = "";
        this.indent = 0;
        this.suffix = "";
        this.label = "";
        this.tooltip = "";
        this.caption = new ArticleCredit();
    }

    public String getLabel() {
        return this.label;
    }

    public ArrayList<ArrayList<InsightText>> getLines() {
        return this.lines;
    }

    public int getStartOffset() {
        return this.startOffset;
    }

    public float getLineHeight() {
        return this.lineHeight;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public InsightText getStyle() {
        return this.style;
    }

    public void resetLineHeight() {
        this.lineHeight = 120f;
    }

    // The article page's names: the element image's fixed position ("fixpostion") is the layout
    // type, the top margin the offset of the text, the content rows the paragraphs, the title
    // text the title.

    public int getLayoutType() {
        return this.indent;
    }

    public float getTopOffset() {
        return this.lineHeight;
    }

    public ArrayList<ArrayList<InsightText>> getParagraphs() {
        return this.lines;
    }

    public InsightText getTitle() {
        return this.style;
    }

    public String getBackgroundColor() {
        return this.label;
    }
}
