// Stand-in for Firebase Storage's progress listener under its shrunk name (firebase-storage isn't served).
package com.google.firebase.storage;

public interface f_2 {
    /** Called with the task's snapshot as bytes arrive. */
    void a(Object snapshot);
}
