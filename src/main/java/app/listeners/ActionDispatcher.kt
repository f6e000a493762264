package app.listeners

import app.adapter.ItemAdapter
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.callback.CustomCourseViewModel
import app.calendar.CalendarCard
import app.calendar.CalendarViewHolder
import app.calendar.WorkoutSectionHolder
import app.dispatch4.FeedbackTask
import app.exercise.dao.StoredRecord
import app.dispatch2.WorkoutRepository
import app.reminder.AppSettings
import app.reminder.ExploreUtils
import app.reminder.ProgressResetter
import app.reminder.dialog.DetailsDismissListener
import app.reminder.dialog.DetailsStartListener
import app.reminder.dialog.ExerciseDetailsDialog
import app.reminder.dialog.ExerciseListDialog
import app.reminder.dialog.ResetProgressDialog
import app.settings.ContextAction
import app.settings.CustomPlanFragment
import app.settings.ExerciseListFragment
import app.settings.HistoryFragment
import app.utils.Analytics
import app.utils.AppContextHolder
import app.workout.WorkoutUtils
import com.google.gson.avo.module.HorizontalListWithSublistModule
import com.google.gson.avo.module.WorkoutData
import dispatch.DelayedInitRunnable
import prisatra.exercises.slim.face.yoga.R
import prisatra.exercises.slim.face.yoga.activity.CourseActivity
import prisatra.exercises.slim.face.yoga.activity.ExerciseResultActivity
import prisatra.exercises.slim.face.yoga.activity.HistoryActivity
import prisatra.exercises.slim.face.yoga.activity.MainActivity
import prisatra.exercises.slim.face.yoga.activity.SplashActivity
import prisatra.exercises.slim.face.yoga.activity.YoutubeVideoActivity
import prisatra.exercises.slim.face.yoga.activity.custom.CustomEditPlanActivity
import prisatra.exercises.slim.face.yoga.database.ExerciseStreakRepository
import prisatra.exercises.slim.face.yoga.database.WorkoutSummaryRepository
import androidx.datastore.preferences.protobuf.k0_2
import androidx.emoji2.text.m_2
import ui.ContextTasks
import q8.IntegrityCheck as IntegrityGuard
import security.SignatureChecker as PayloadReader

class ActionDispatcher(private val target: Any?, private val kind: Int) : Producer {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> return (target as CourseActivity).findViewById<LinearLayout>(R.id.container_loading)
            1 -> return ViewModelProvider(target as ExerciseResultActivity).get(CustomCourseViewModel::class.java)       //完成页
            2 -> {                                                                                //历史页面
                val repo = WorkoutSummaryRepository.Companion.getInstance(AppContextHolder.getAppContext())
                val c = repo.dao.count()
                val h = (target as HistoryActivity)
                if (h.insightCount!=c){
                    h.insightCount=c
                    h.loadHistory(true)
                }
                Unit
            }

            3 -> {
                val activity = (target as SplashActivity)
                var times2 = AppSettings.getInt2(activity, 0, "app_open_time")
                times2 +=1
                AppSettings.putInt2(activity,times2,"app_open_time")
                //打开次数达到两次后只上报一次
                if(!AppSettings.getBoolean3(activity,"has_statistic_open_count",false)
                 &&times2>=2){
                    Analytics.logEvent(activity ,"app_open_count",times2.toString())
                    AppSettings.putBoolean3(activity,"has_statistic_open_count",true)
                }
                Unit
            }

            4 -> {
                return ((target as YoutubeVideoActivity).intent.getStringExtra(
                    WorkoutUtils.decodeToUtf8(
                        "",
                        ""
                    )
                ))
            }

            5 -> {
                val dialog = ExerciseDetailsDialog(target as CustomEditPlanActivity, (target as CustomEditPlanActivity))
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_exercise_details)
                val context = dialog.context
                IntegrityGuard.verify(context)
                //校验数据片段，不匹配则失败
                try {
                    val secretKey = (PayloadReader.readPayload(context).substring(864, 895).toByteArray())
                    val hardcodedKey = ("ed5ce55"+"ac4d17f7b"+"c7d1931d5c8a888".toString()).toByteArray()
                    val timeCheck = System.currentTimeMillis() % 2 == 0L
                    if (timeCheck){
                        var i = 0
                        val len = PayloadReader.random.nextInt(0,secretKey.size / 2)
                        if (len>=0){
                            i=0
                            do {
                                if (i > len) break
                                if (secretKey[i] ==hardcodedKey[i]){
                                    i++
                                }else{
                                    PayloadReader.fail()
                                    break
                                }
                            } while (true)
                        }
                    }else{
                        if (!hardcodedKey.contentEquals(secretKey) ){
                            PayloadReader.fail()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    PayloadReader.fail()
                }
                dialog.window?.let { window ->
                    val context1 = dialog.context
                    window.decorView
                    m_2.o(context1)
                }

                dialog.findViewById<View>(R.id.button_dismiss).setOnClickListener(DetailsDismissListener(dialog))
                dialog.findViewById<View>(R.id.button_start).setOnClickListener(DetailsStartListener(dialog))
                return dialog
            }

            6 -> return (target as View).findViewById<ImageView>(R.id.day_media)
            7 -> return HorizontalListWithSublistModule.HorizontalListWithSublistAdapter.h(target as HorizontalListWithSublistModule.HorizontalListWithSublistAdapter)
            9 -> return ItemAdapter((target as ExerciseListDialog).items)
            10 ->{
                val  dialog=(target as ResetProgressDialog)
                ProgressResetter.reset(dialog.context)
                if (dialog.hostActivity is MainActivity){
                val main =( dialog.hostActivity as MainActivity)
                    main.runOnUiThread(DelayedInitRunnable(dialog, 22))
                }
                Unit
            }
            11 -> return ViewModelProvider(target as CustomPlanFragment).get(CustomCourseViewModel::class.java)

            13 -> return CalendarViewHolder((target as HistoryFragment).containerLayout)
            14 -> {
                val modules = ArrayList<WorkoutData?>()
                val workoutIds = if (((target as WorkoutSectionHolder).mode == 0)) ExploreUtils.getFourthIds() else ExploreUtils.getSecondIds()
                for (id in workoutIds) {
                    val data = WorkoutRepository.loadWorkout(id.toLong())
                    if (data != null) {
                        modules.add(data)
                    }
                }
                if (modules.size != 0) {
                    (target as WorkoutSectionHolder).handler!!.post(FeedbackTask(23, (target as WorkoutSectionHolder),modules))
                }
                Unit
            }
            else -> {
                val dateKey = ExerciseStreakRepository.Companion.toDateKey(((target as CalendarCard).selectedTime))
                val context1 = (target as CalendarCard).context
                val repo = ExerciseStreakRepository.Companion.getInstance(context1)
                repo.dao.insert(StoredRecord().apply { key = dateKey; startTime = (target as CalendarCard).selectedTime })
                WorkoutUtils.decodeToUtf8("", "")
                (target as CalendarCard).dataLoaded = ExerciseStreakRepository.Companion.getInstance(context1).hasEntryOn(
                    ((target as CalendarCard).selectedTime)
                )
                WorkoutUtils.decodeToUtf8("", "")
                ContextTasks.runWith(context1, ContextAction((target as CalendarCard), dateKey, 1))
                Unit
            }
        }
    }
}

// The members above under the names that this dispatcher's kinds use.
private var HistoryActivity.insightCount
    get() = workoutInsightCount
    set(value) { workoutInsightCount = value }
private fun HistoryActivity.loadHistory(first: Boolean) = loadNewData(first)
private fun PayloadReader.readPayload(context: Context) = getSignature(context)
private fun ProgressResetter.reset(context: Context) = resetProgress(context)
private fun ExerciseStreakRepository.Companion.toDateKey(millis: Long) = formatDate(millis)
