// Stand-in for Firebase Storage's FileDownloadTask under its shrunk name (firebase-storage isn't served): copies the
// object at its reference's path in the bucket (the app's files/firebase-storage/) into the destination file.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class b_2 extends o_2 {
    final StorageReference reference;
    private final Uri destination;
    /** Total bytes of the object, -1 until known. */
    public volatile long p = -1;
    /** Bytes copied so far. */
    volatile long transferred;

    public b_2(h_2 reference, Uri destination) {
        this.reference = reference instanceof StorageReference
                ? (StorageReference) reference : new StorageReference(reference.storage, reference.path);
        this.destination = destination;
    }

    @Override
    void perform() throws Exception {
        c_2 storage = reference.storage;
        synchronized (storage.activeTasks) {
            storage.activeTasks.add(this);
        }
        try {
            // The copy is tried only once, so any read or write error fails the task, while
            // Firebase Storage retries a download until its maximum download retry time runs out.
            File object = new File(storage.bucket, reference.path);
            if (!object.isFile()) {
                throw new g(g.OBJECT_NOT_FOUND, "Object does not exist at location.", null);
            }
            p = object.length();
            try (InputStream in = new FileInputStream(object);
                 OutputStream out = new FileOutputStream(destination.getPath())) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCanceling()) {
                        throw new g(g.CANCELED, "The operation was cancelled.", null);
                    }
                    out.write(buffer, 0, n);
                    transferred += n;
                    progress();
                }
            }
        } finally {
            synchronized (storage.activeTasks) {
                storage.activeTasks.remove(this);
            }
        }
    }

    @Override
    a_2 snapshot(Exception error) {
        return new a_2(error, this, transferred);
    }

    /** A snapshot of a download: c bytes of this$0.p copied. */
    public static class a_2 extends o_2.a_2 {
        public final b_2 this$0;
        public final long c;

        public a_2(Exception error, b_2 task, long bytesTransferred) {
            super(error);
            this.this$0 = task;
            this.c = bytesTransferred;
        }

        public long getBytesTransferred() {
            return c;
        }

        public long getTotalByteCount() {
            return this$0.p;
        }

        public StorageReference getStorage() {
            return this$0.reference;
        }
    }
}
