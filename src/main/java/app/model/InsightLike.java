package app.model;

import java.io.Serializable;

public final class InsightLike implements Serializable {

    public int state;
    public long timestamp;
    public int version;

    public InsightLike() {
        this.state = -1;
    }

    public InsightLike(int i) {
    }

}
