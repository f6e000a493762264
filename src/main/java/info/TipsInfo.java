package info;

/**
 * The extra that the tips card module is handed when it is parsed.
 */
public class TipsInfo {
    /** Hears the actions on a tip of the card. */
    public interface TipsActionListener {
    }
}
