// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which the registry doesn't serve: the storage
// instance under its shrunk name. The bucket is a folder under the app's files dir: files/firebase-storage/.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static FirebaseStorage instance;
    /** Longest time a download retries, in milliseconds. */
    public long e = 600_000L;
    final List<b_2> activeTasks = new ArrayList<>();
    final File bucket;

    c_2(Context context) {
        bucket = new File(context.getFilesDir(), "firebase-storage");
    }

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The root reference. */
    public StorageReference c() {
        return new StorageReference((FirebaseStorage) this, "");
    }
}
