package app.config

/** One group of the search screen's tags, as its config lists them. */
open class ConfigGroup
