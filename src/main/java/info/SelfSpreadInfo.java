package info;

/**
 * The extra that the self-spread module is handed when it is parsed.
 */
public class SelfSpreadInfo {
    /** Hears the self-spread config of the module. */
    public interface SelfSpreadConfigListener {
    }
}
