package search

import config.SearchItemConfigVo

/** One tag row of the search screen's tag list: a group's title and the tags shown under it. */
class SearchResult(@JvmField val title: String, @JvmField val items: List<SearchItemConfigVo>)
