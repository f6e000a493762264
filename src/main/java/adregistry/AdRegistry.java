package adregistry;

import java.util.HashMap;

/** The ad loader of each placement, made on first use. */
public final class AdRegistry {
    public static final HashMap<String, AdLoader<Object>> loaders = new HashMap<>();

    private AdRegistry() {
    }

    public static AdLoader<Object> get(String placement) {
        AdLoader<Object> loader = loaders.get(placement);
        if (loader == null) {
            loader = new AdLoader<>(placement);
            loaders.put(placement, loader);
        }
        return loader;
    }
}
