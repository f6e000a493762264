package listener;

/**
 * The extra that the tips list module is handed when it is parsed.
 */
public class ModuleListener {
    /** Hears the actions on a tip of the list. */
    public interface TipsActionListener {
    }
}
