package app.listener;

import app.downloader.DownloadStatus;

/** Where ListenerRouter looks up whether a download already runs: the store of running downloads. */
public final class CacheHolder {
    private static final CacheHolder instance = new CacheHolder();

    public final DownloadStatus store = DownloadStatus.INSTANCE;

    public static CacheHolder getInstance() {
        return instance;
    }
}
