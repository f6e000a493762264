/*
 * Declares the single flush step that DownloadDispatcher and TaskStore both implement.
 */
package download;

public interface DownloadLifecycle {
  void flush();
}
