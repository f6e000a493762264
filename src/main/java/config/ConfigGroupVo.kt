package config

import app.config.ConfigGroup

/** The search config's group, which the tag task reads as a ConfigGroup. */
class ConfigGroupVo(title: String, items: List<SearchItemConfigVo>) : ConfigGroup(title, items)
