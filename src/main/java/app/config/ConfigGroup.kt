package app.config

import config.SearchItemConfigVo

/** One group of the search screen's tags, as its config lists them: a title and its tags. */
open class ConfigGroup(@JvmField val title: String, @JvmField val items: List<SearchItemConfigVo>)
