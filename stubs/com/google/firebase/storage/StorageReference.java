// Stand-in for Firebase Storage's StorageReference (firebase-storage isn't served): see h_2.
package com.google.firebase.storage;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class StorageReference extends h_2 {
    StorageReference(FirebaseStorage storage, String path) {
        super(storage, path);
    }

    public StorageReference child(String childPath) {
        return a(childPath);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Starts downloading this object into the file at destination. */
    public FileDownloadTask getFile(Uri destination) {
        FileDownloadTask task = new FileDownloadTask(this, destination);
        if (task.y(2)) {
            // Each download gets its own new thread here, while Firebase Storage runs downloads on
            // its shared task scheduler.
            new Thread(task, "storage-download").start();
        }
        return task;
    }

    public List<FileDownloadTask> getActiveDownloadTasks() {
        List<FileDownloadTask> tasks = new ArrayList<>();
        synchronized (storage.activeTasks) {
            for (b_2 task : storage.activeTasks) {
                if (task instanceof FileDownloadTask && task.reference.path.startsWith(path)) {
                    tasks.add((FileDownloadTask) task);
                }
            }
        }
        return tasks;
    }
}
