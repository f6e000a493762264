package tasks;

/** A listener that a ListenerSet holds; a TaskCallback is what the listener's event is about. */
public interface Task {
    interface TaskCallback {
    }
}
