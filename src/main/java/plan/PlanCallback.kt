package plan

import prisatra.exercises.slim.face.yoga.App

/** Tells the app that the bundled plans are read. */
class PlanCallback(private val app: App) : Runnable {
    override fun run() {
        App.initializedState.postValue(true)
    }
}
