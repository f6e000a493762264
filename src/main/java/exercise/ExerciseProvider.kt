package exercise

/** The exercise provider that App registers with Providers. */
class ExerciseProvider
