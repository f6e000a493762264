package scaling

/** Something that can be scaled. */
class ScaleTarget
