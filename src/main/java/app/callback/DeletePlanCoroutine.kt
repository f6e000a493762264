package app.callback

import app.utils.AppContextHolder
import prisatra.exercises.slim.face.yoga.database.CustomDaoHolder

suspend fun deletePlanCoroutine(planId: Long) {
    CustomDaoHolder.getInstance(AppContextHolder.getAppContext()).dao.markById(planId)
}
