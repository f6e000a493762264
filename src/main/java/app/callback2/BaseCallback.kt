package app.callback2

/** The root of the callback markers: a row holder that a result read off the main thread reaches. */
interface BaseCallback
