// Stand-in for Firebase Storage's reference under its shrunk name (firebase-storage isn't served): a path in the bucket.
package com.google.firebase.storage;

public class h_2 {
    final FirebaseStorage storage;
    final String path;

    h_2(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The child reference at the given relative path. */
    public StorageReference a(String childPath) {
        String child = childPath.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }
}
