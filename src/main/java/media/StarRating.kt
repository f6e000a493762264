package media

/** A rating in stars out of maxStars; -1 while not rated. */
class StarRating(@JvmField val maxStars: Int, @JvmField val starRating: Float) : Rating() {
    constructor(maxStars: Int) : this(maxStars, -1.0f)

    companion object {
        const val KEY_MAX_STARS = "max_stars"
        const val KEY_STAR_RATING = "star_rating"
    }
}
