package app.util

/** Four values handed on together. */
class Quadruple(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?)
