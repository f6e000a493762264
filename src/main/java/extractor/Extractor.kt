package extractor

/** Reads samples out of a media container. */
interface Extractor
