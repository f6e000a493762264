package app.date

/** The address of an explore workout's image: the workout data gives it in full. */
object ExploreImageUrls {
    @JvmStatic
    fun getUrl(image: String?): String = image ?: ""
}
