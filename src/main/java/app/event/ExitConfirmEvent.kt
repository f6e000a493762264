package app.event

/** The workout is left: [code] above 0 reports it to the caller, [confirmed] asks to be reminded later. */
class ExitConfirmEvent @JvmOverloads constructor(@JvmField val code: Int = 0, @JvmField val confirmed: Boolean = false) {
    constructor(confirmed: Boolean) : this(0, confirmed)
}
