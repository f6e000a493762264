package app.settings

/** Holds the exercise detail page whose play view gives way to a loaded Lottie preview (ActionPreviewCallback). */
interface ActionOwner {
    val fragment: ExerciseDetailFragment
}
