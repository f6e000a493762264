package app.event

/**
 * 训练中打开动作说明的事件
 */
class InfoEvent : SwitchEvent()
