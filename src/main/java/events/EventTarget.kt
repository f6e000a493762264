package events

/** A target that events are reported for. */
class EventTarget
