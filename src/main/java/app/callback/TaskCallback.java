package app.callback;

import app.listener.BindViewsTask;

/** A download's listener as ListenerRouter registers it: told when it is added to the task. */
public interface TaskCallback extends BindViewsTask {
    void onAttach();
}
