package androidx.emoji2.text

/** The app's own helper that orders two numbers, the smaller first. */
object EmojiCompatHolder {
    fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
