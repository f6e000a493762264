package media

/** A rating of a piece of media; its type is kept in the Bundle under KEY_RATING_TYPE. */
abstract class Rating : BundleableItem {
    companion object {
        const val KEY_RATING_TYPE = "rating_type"
    }
}
