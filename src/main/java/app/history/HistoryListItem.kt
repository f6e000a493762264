package app.history

import app.exercise.dao.Workout

/**
 * 历史记录列表的一行
 * type：0 顶部，1 每周标题，2 一次训练
 */
open class HistoryListItem {
    var type: Int = 0
}

/**
 * 每周的标题：一周的起止时间、训练总时长和次数
 */
class HistoryHeaderItem(val startMillis: Long, val endMillis: Long) : HistoryListItem() {
    var totalMillis: Long = 0L
    var sessionCount: Int = 0
}

/**
 * 一次训练；isLastItemInGroup为一周里的最后一次
 */
class HistorySessionItem : HistoryListItem() {
    var isLastItemInGroup: Boolean = false
    var workout: Workout? = null

    fun bind(session: Workout) {
        workout = session
    }
}
