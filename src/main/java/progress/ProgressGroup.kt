package progress

/** The progress of a plan, day by day; [type] is the day last saved. */
class ProgressGroup(@JvmField var type: Int) {
    @JvmField
    var entries: HashMap<Int, ProgressEntry> = HashMap()
}
