/*
 * Mutable progress record; zone and modifyTime default to zero.
 */
package prisatra.exercises.slim.face.yoga.vo

class ExerciseProgressVo(
    var level: Long, var day: Int,
    var zone: Int = 0, var progress: Int, var modifyTime: Long = 0L)
