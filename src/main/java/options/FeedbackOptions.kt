package options

/**
 * 反馈页的选项
 */
class FeedbackOptions(val mode: Int)
