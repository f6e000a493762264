/*
 * Holds one mutable int, starting at 0, exposed as a plain JVM field.
 */
package app.model2

class Counter {
    @JvmField
    var value = 0
}
