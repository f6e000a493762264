package explore;

/** The font cache of the search tags; typeface is loaded on first use. */
public final class FontResourceManager {

    public static FontResourceManager instance;

    public Object typeface;

    public FontResourceManager(int type) {
    }
}
