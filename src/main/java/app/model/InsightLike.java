/*
 * Serializable like record holding a status, an id and an edit time; the no-argument constructor
 * starts status at -1.
 */
package app.model;

import java.io.Serializable;

public final class InsightLike implements Serializable {

    public int status;
    public long editTime;
    public int id;

    public InsightLike() {
        this.status = -1;
    }

    public InsightLike(int i) {
    }

}
