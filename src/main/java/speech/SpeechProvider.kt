package speech

/**
 * The speech provider that App registers in Providers.
 */
class SpeechProvider
