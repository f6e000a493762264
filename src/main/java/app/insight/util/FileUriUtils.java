/*
 * Turns a path into a list holding the file's FileProvider content URI, built with a
 * device-protected storage context; a missing file or any exception yields an empty list.
 */
package app.insight.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public final class FileUriUtils {
    public static ArrayList<Uri> collectFileUris(Context context, String file) {
        ArrayList<Uri> list = new ArrayList<Uri>();
        try {
            File f = new File(file);
            if (f.exists()) {
                Context ctx = context.createDeviceProtectedStorageContext();
                InsightPrefs prefs = InsightPrefs.getInstance();
                // The provider authority is cached on the shared InsightPrefs instance and reread
                // from preferences while the cached value is empty.
                if (TextUtils.isEmpty(prefs.fileProvider)) prefs.fileProvider = InsightPrefs.getPrefs(context).getString("file_provider", "");
                list.add(FileProvider.getUriForFile(ctx, prefs.fileProvider, f));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return list;
    }
}
