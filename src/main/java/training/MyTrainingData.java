package training;

/**
 * The extra that the my-training module is handed when it is parsed.
 */
public class MyTrainingData {
    /** One of the user's trainings, as the module lists it. */
    public static class MyTrainingItem {
    }

    /** Hears the my-training module. */
    public interface MyTrainingListener {
    }
}
