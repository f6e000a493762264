/*
 * When j() is called, it casts owner and target to their expected types and calls b on the owner's
 * d field with the target and index + 1, then returns null.
 */
package app.debug.ui;

public final class OffsetTask implements s3.b_2.a_2 {
    public final Object owner;
    public final Object target;
    public final int index;

    public OffsetTask(int index, Object owner, Object target) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override
    public Object j() {
        ((q3.h_2) this.owner).d.b((k3.j_2) this.target, this.index + 1);
        return null;
    }
}
