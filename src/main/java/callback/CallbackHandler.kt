package callback

/** The callback handler that AppDataHelper keeps a place for; nothing in the app fills it. */
class CallbackHandler
