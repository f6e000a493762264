package common

/** Hashing and equality of the app's compact hash tables. */
object CommonHelpers {
    /** Spreads the bits of [key]'s hash code (MurmurHash3's mix) so that the low bits pick a bucket. */
    @JvmStatic
    fun smearedHash(key: Any?): Int = 0x1b873593 * Integer.rotateLeft((key?.hashCode() ?: 0) * -0x3361d2af, 15)

    @JvmStatic
    fun equal(a: Any?, b: Any?): Boolean = a == b
}
