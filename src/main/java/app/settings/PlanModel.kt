package app.settings

import androidx.emoji2.text.m_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.avo.DayVo
import prisatra.exercises.slim.face.yoga.vo.ExerciseProgressVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.servicedata.NativeWorkoutStore
import app.reminder.DayItemVo as DayItem
import app.reminder.PlanProgressInfo
import app.reminder.AppSettings
import app.reminder.ExerciseProgressManager
import common.AppUtils
import workout.ExerciseRepository
import app.utils.AppContextHolder.getAppContext

class PlanModel(val level: Int) : ViewModel() {
    val dayList = MutableLiveData<List<DayItem>>()
    val currentDay = MutableLiveData<Int>()
    val dayListAlias: LiveData<List<DayItem>> = dayList

    val averageProgress = MutableLiveData<Float>()
    val summary = MutableLiveData<PlanProgressInfo>()
    val summaryAlias: LiveData<PlanProgressInfo> = summary

    fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            val exerciseRepository = ExerciseRepository.getInstance()
            val load =
                NativeWorkoutStore.getDays(getAppContext(), m_2.n(level, getAppContext()), false)?.let { ArrayList(it) }
            withContext(Dispatchers.Main) {
                load?.let { list ->
                    if (list.isNotEmpty()) {
                        getAppContext()
                        val progressCache = ExerciseProgressManager.getInstance().progressMap.also { AppUtils.loadProgressCache(false) }
                        val totalDays = list.size.coerceAtMost(30)
                        val currentIndex = getDayIndexStart(list, progressCache, totalDays)
                        val averageAndCompletedDays =
                            computeAverage(progressCache, totalDays)
                        val dayItemList =
                            list.map {
                                DayItem(
                                    it.name,
                                    getDayProgress(it, progressCache),
                                    currentIndex
                                )
                            }
                        currentDay.value = currentIndex
                        averageProgress.value = averageAndCompletedDays.second
                        summary.value =
                            PlanProgressInfo(
                                totalDays,
                                averageAndCompletedDays.first,
                                totalDays - averageAndCompletedDays.first
                            )
                        dayList.value = dayItemList
                    }
                }
            }
        }
    }


    // Starts from the saved day and moves on past completed days; falls back to the first unfinished day
    private fun getDayIndexStart(
        list: ArrayList<DayVo>,
        progressCache: HashMap<String, ExerciseProgressVo>,
        totalDays: Int
    ): Int {
        var index = AppSettings.getInt(getAppContext(), -1, AppUtils.buildKey(level))
        if (index > -1) {
            var fallback = index
            while (true) {
                if (index >= totalDays) {
                    index = fallback
                    break
                }
                if (getDayProgress(list[index], progressCache) < 100) {
                    break
                }
                if (index == totalDays - 1 && getDayProgress(list[index], progressCache) >= 100) {
                    fallback = -1
                }
                index++
            }
        } else if (getDayProgress(list[0], progressCache) < 100) {
            index = 0
        }
        if (index == -1) {
            for (i in 0 until totalDays) {
                if (getDayProgress(list[i], progressCache) < 100) {
                    index = i
                    break
                }
            }
        }
        return index
    }


    private fun computeAverage(
        progressCache: HashMap<String, ExerciseProgressVo>,
        totalDays: Int
    ): Pair<Int, Float> {
        if (progressCache.isEmpty()) {
            return Pair(totalDays, 0.0f)
        }

        val copy = HashMap(progressCache)
        var averageProgress = 0.0f
        var uncompletedDays = totalDays

        for (key in copy.keys) {
            val progress = copy[key]
            if (progress != null && progress.level == m_2.n(
                    level,
                    getAppContext()
                )
            ) {
                averageProgress += progress.progress.toFloat()
                if (progress.progress >= 100) {
                    uncompletedDays--
                }
            }
        }

        return Pair(Math.max(uncompletedDays, 0), averageProgress / totalDays)
    }

    fun getDayProgress(
        vo: DayVo,
        progressCache: HashMap<String, ExerciseProgressVo>
    ): Int {
        var progress = 0
        val dayIndexKey = "${m_2.n(
            level,
            getAppContext()
        )}-${Integer.parseInt(vo.name) - 1}-1000"
        val copy = HashMap(progressCache)

        if (copy.containsKey(dayIndexKey)) {
            progress = copy[dayIndexKey]!!.progress
        }

        return progress
    }
}
