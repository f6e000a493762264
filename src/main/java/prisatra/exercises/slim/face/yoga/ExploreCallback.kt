package prisatra.exercises.slim.face.yoga

/** The callback that App hands to ExploreManager. */
class ExploreCallback
