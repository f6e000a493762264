/*
 * Models rows of the history list. The base class carries the row type, and the session row is
 * filled by bind from a Workout.
 */
package app.history

import app.exercise.dao.Workout

/**
 * 历史记录列表的一行
 * type：0 顶部，1 每周标题（app.time.TimeSpan），2 一次训练
 */
open class HistoryListItem {
    var type: Int = 0
}

/**
 * 一次训练：bind从表里的一行取出课程id、天、开始时间、训练和休息时长；
 * isLastItemInGroup为一周里的最后一次
 */
class HistorySessionItem : HistoryListItem() {
    @JvmField var isLastItemInGroup: Boolean = false
    var id: Long = 0L
    var day: Int = 0
    var startTime: Long = 0L
    var workMs: Long = 0L
    var restMs: Long = 0L
    var displayName: String = ""

    /**
     * id takes the session's videoId, not the row's own id. displayName is left unchanged.
     */
    fun bind(session: Workout) {
        id = session.videoId.toLong()
        day = session.day
        startTime = session.startTime
        workMs = session.exerciseTime
        restMs = session.restTime
    }
}
