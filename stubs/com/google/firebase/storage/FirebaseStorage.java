// Stand-in for Firebase Storage's FirebaseStorage (firebase-storage isn't served): see c_2.
package com.google.firebase.storage;

import android.content.Context;

public class FirebaseStorage extends c_2 {
    FirebaseStorage(Context context) {
        super(context);
    }

    public static FirebaseStorage getInstance() {
        return (FirebaseStorage) c_2.a();
    }

    public StorageReference getReference() {
        return c();
    }
}
