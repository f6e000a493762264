/*
 * Immutable pair of a name and an integer count, set once in the constructor.
 */
package app.data;

public final class NamedCount {

    public final int count;
    public final String name;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
