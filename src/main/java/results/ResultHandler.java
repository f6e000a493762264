package results;

/** Hears the result of a task; AdvanceRunnable's default case hands it null. */
public interface ResultHandler {
    void setResult(Object result);
}
