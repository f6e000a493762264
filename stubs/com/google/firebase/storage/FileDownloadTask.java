// Stand-in for Firebase Storage's FileDownloadTask (firebase-storage isn't served): see b_2.
package com.google.firebase.storage;

import android.net.Uri;

public class FileDownloadTask extends b_2 {
    FileDownloadTask(StorageReference reference, Uri destination) {
        super(reference, destination);
    }

    @Override
    public b_2.a_2 getSnapshot() {
        return (b_2.a_2) super.getSnapshot();
    }
}
