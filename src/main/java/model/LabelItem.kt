package model

/**
 * 列表里的一行标题文字
 */
data class LabelItem(val text: String)
