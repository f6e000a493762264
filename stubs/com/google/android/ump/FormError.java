// Stand-in for Google's User Messaging Platform SDK (com.google.android.ump): an error of a consent request or form.
package com.google.android.ump;

public class FormError {
    public final int a;
    public final String b;

    public FormError(int errorCode, String message) {
        this.a = errorCode;
        this.b = message;
    }

    public String getMessage() {
        return b;
    }
}
