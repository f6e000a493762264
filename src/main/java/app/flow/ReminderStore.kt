package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** The state flow whose collectors take a [FlowSlot]. */
typealias ReminderStore<T> = MutableStateFlow<T>

/** What a taken slot holds before its first value. */
internal object StateFree
