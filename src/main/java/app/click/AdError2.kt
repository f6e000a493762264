package app.click

/** An ad's failure, held by a dispatcher as its target until one is set (MultiDispatcher.setCallbackIfAbsent). */
class AdError2
