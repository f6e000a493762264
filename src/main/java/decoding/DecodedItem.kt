package decoding

/** An item that a decoder hands out. */
interface DecodedItem
