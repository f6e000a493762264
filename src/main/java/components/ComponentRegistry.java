package components;

/** What an ExecutorSupplier is handed when it is asked for its value. */
public interface ComponentRegistry {
}
