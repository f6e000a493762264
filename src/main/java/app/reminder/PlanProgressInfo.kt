package app.reminder

data class PlanProgressInfo(val totalDay:Int, val leftDay:Int, val compltetDay:Int)
