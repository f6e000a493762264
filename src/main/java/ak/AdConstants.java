package ak;

/** The app-open ad's unit id, hidden here as the app's other ad unit ids are: the empty string. */
public final class AdConstants {
    public static String value = "";
}
