package config

/** One tag of a search group, as its flow item shows it. */
class SearchItemConfigVo(@JvmField val name: String)
