/*
 * Holds the header and footer text of a section caption, both starting as empty strings.
 */
package app.model;

import java.io.Serializable;

public final class ArticleCredit implements Serializable {

    public String header;
    public String footer;

    public ArticleCredit() {
        this.header = "";
        this.footer = "";
    }

}
