package app.config;

/** The details of a media load, as the analytics listener receives them. */
public final class ConfigSnapshot {
}
