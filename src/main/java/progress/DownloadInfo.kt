package progress

/** What is stored of a file download: its blocks, each with its length and how much of it is stored. */
class DownloadInfo {
    class Block(@JvmField val length: Long, @JvmField var offset: Long)

    @JvmField
    val blocks = ArrayList<Block>()

    fun getTotalLength(): Long = blocks.sumOf { it.length }

    fun getTotalOffset(): Long = blocks.sumOf { it.offset }
}
