package app.click

/**
 * A callback given one value: the one-argument function that observers invoke.
 */
typealias ClickAction = (Any?) -> Any?
