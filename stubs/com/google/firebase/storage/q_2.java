// Stand-in for Firebase Storage's listener queue under its shrunk name (firebase-storage isn't served):
// e hands each snapshot on to one listener.
package com.google.firebase.storage;

public class q_2 {
    public final a_2<Object, Object> e;

    public q_2(a_2<Object, Object> e) {
        this.e = e;
    }

    public interface a_2<L, S> {
        void c(L listener, S snapshot);
    }
}
