/*
 * Loads one stored plan by its key, writes the source type into its repetitions, and posts it to
 * the view model.
 */
package app.callback

import app.utils.AppContextHolder
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder

class QueryPlanByKeyCoroutine internal constructor(
    private val queryKey: Long,
    private val sourceType: Int,
    private val viewModel: CustomCourseViewModel
) {
    suspend operator fun invoke() {
        val p = CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.getById(queryKey)
        // Throws if no plan has that key.
        p!!.repetitions = sourceType
        viewModel.exerciseLiveData.postValue(p)
    }
}
