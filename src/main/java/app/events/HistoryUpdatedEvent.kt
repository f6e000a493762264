package app.events

/**
 * 历史记录更新的EventBus事件
 */
class HistoryUpdatedEvent
