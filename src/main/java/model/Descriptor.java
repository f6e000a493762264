package model;

/** Describes what an event of a listener's task carried. */
public final class Descriptor {
}
