package app.click;

import app.player.PlayerConfig;

/** One player setup: its key, its label, the scheme of its address and the config it gives the player. */
public final class OkClickListener {
    public final String key;
    public final String label;
    public final PlayerConfig config;
    private final String scheme;

    public OkClickListener(String key, String label, String scheme, PlayerConfig config) {
        this.key = key;
        this.label = label;
        this.scheme = scheme;
        this.config = config;
    }

    public String getScheme() {
        return this.scheme;
    }
}
