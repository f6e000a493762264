package config;

/**
 * The parsed data of one explore module; each module type has its own.
 */
public abstract class BaseModuleVo {
    public abstract int getModuleType();
}
