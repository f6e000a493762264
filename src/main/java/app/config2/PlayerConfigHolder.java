/*
 * Copies the PlayerConfig held by a click listener into a final field, so holders of this object
 * get only the configuration and not the listener itself.
 */
package app.config2;

import app.click.OkClickListener;

import app.player.PlayerConfig;

import android.text.TextUtils;

public final class PlayerConfigHolder {
    public final PlayerConfig config;

    public PlayerConfigHolder(OkClickListener config) {
        TextUtils.isEmpty(config.key);
        TextUtils.isEmpty(config.label);
        if (!TextUtils.isEmpty(config.getScheme())) {
            config.getScheme();
        }
        this.config = config.config;
    }
}
