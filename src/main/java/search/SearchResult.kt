package search

/** One tag row of the search screen's tag list. */
class SearchResult
