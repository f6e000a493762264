// Stand-in for Firebase Storage's listener-lifecycle helper under its shrunk name (firebase-storage isn't served):
// it lets go of a finished task's listener registrations; the stand-in ties none to an activity, so it holds none.
package com.google.firebase.storage;

public final class p_2 {
    public static final p_2 c = new p_2();

    public void a(o_2 task) {
    }
}
