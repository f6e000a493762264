/*
 * Serializable holder for a single integer category type, defaulting to zero.
 */
package app.model;

import java.io.Serializable;

public final class InsightCategory implements Serializable {

    public int type;

}
