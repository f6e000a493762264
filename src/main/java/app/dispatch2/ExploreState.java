/*
 * An empty Serializable type with no fields or behavior of its own.
 */
package app.dispatch2;

import java.io.Serializable;

public final class ExploreState implements Serializable {
}
