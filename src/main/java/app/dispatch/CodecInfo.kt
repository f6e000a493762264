package app.dispatch

/** A codec that the device offers, by its name. */
class CodecInfo(val name: String)
