/*
 * Declares a single class with no members or behavior.
 */
package prisatra.exercises.slim.face.yoga

/**
 * Kotlin gives it only an implicit no-argument constructor.
 */
class BloodGlucose
