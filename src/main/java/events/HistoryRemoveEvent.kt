package events

/**
 * 历史记录删除的EventBus事件
 */
class HistoryRemoveEvent(val position: Int)
