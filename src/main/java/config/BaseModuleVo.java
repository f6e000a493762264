package config;

import event.EventListener;

import org.json.JSONObject;

/**
 * The parsed data of one explore module; each module type has its own.
 */
public abstract class BaseModuleVo<T> {
    public abstract int getModuleType();

    public abstract boolean init(int moduleId, JSONObject json, EventListener listener, T extra);
}
