package app.reactive.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** The scheduler that runs its work on [executor]. */
fun ExecutorScheduler(executor: Executor): Scheduler = Schedulers.from(executor)
