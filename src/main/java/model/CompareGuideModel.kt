package model

/** The compared guide's pages, one item a page. */
class CompareGuideModel : GuideModel() {
    override val items: List<Int> = listOf(0, 1, 2)
}
