/*
 * Empty serializable type with no fields or behavior of its own.
 */
package app.model;

import java.io.Serializable;

public final class InsightTag implements Serializable {

}
