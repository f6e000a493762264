// Stand-in for Firebase Storage's StorageException under its shrunk name (firebase-storage isn't served).
package com.google.firebase.storage;

public class g extends Exception {
    public static final int OBJECT_NOT_FOUND = -13010;
    public static final int CANCELED = -13040;
    /** The error code. */
    public final int a;

    public g(int code, String message, Throwable cause) {
        super(message, cause);
        this.a = code;
    }
}
