package app.reminder

data class DayItemVo(val index:String,val progress:Int,val nextDay:Int)
