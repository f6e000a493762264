package callback

/** The registry of callbacks that AppDataHelper keeps a place for; nothing in the app fills it. */
class CallbackRegistry
