package purchase;

/** Defines the trimStackTrace method that implementations override to shorten stack traces. */
public interface StackTraceTrimmer {

  /**
   * Given a stack trace as an array of {@link StackTraceElement}s, returns an array with
   * elements trimmed out when it is too long.
   *
   * @param stacktrace the original array of stack trace elements
   * @return the possibly shortened array of stack trace elements
   */
  public StackTraceElement[] trimStackTrace(StackTraceElement[] stacktrace);
}
