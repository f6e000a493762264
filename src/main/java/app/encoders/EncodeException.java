package app.encoders;

/* Thrown when a value can't be encoded: no encoder for its type, or a map key that isn't a String. */
public final class EncodeException extends RuntimeException {
    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
