package app.listeners

import exercise.ExerciseVo

// orders exercises by ascending action id
internal class ByIdComparator : Comparator<ExerciseVo> {
    /**
     * Ties compare equal, so sorting keeps their relative order.
     */
    override fun compare(lhs: ExerciseVo, rhs: ExerciseVo): Int {
        return androidx.emoji2.text.m_2.h(lhs.id, rhs.id)
    }
}
